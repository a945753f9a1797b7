/*
 * Builds GoogleAnalyticsTracking objects for the injection framework from seven providers, one for
 * each constructor argument. The constructor and create only store the providers, and nothing is
 * resolved until get is called. Each get call resolves every provider again and returns a new
 * tracking instance.
 */
package com.lanvonex.core.tracking;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.channel.data.ChannelStore;
import app.recording.actions.RecordingDataSource;

import com.google.firebase.analytics.FirebaseAnalytics;

import inject.internal.Factory;

import javax.inject.Provider;

public final class GoogleAnalyticsTrackingFactory implements Factory<GoogleAnalyticsTracking> {
    private final Provider<DefaultBrandConfig> apiProvider;
    private final Provider<RecordingDataSource> appInfoProvider;
    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<AnalyticsModule> settingsProvider;
    private final Provider<ChannelStore> storageProvider;
    private final Provider<SessionTrackingValues> userProvider;

    /**
     * Parameters follow the GoogleAnalyticsTracking constructor, not the field declaration order,
     * so callers pass the analytics module first and the recording data source last.
     */
    public GoogleAnalyticsTrackingFactory(Provider<AnalyticsModule> provider, Provider<FirebaseAnalytics> provider2, Provider<SessionTrackingValues> provider3, Provider<DefaultBrandConfig> provider4, Provider<AppPreferences> provider5, Provider<ChannelStore> provider6, Provider<RecordingDataSource> provider7) {
        this.settingsProvider = provider;
        this.firebaseAnalyticsProvider = provider2;
        this.userProvider = provider3;
        this.apiProvider = provider4;
        this.sessionProvider = provider5;
        this.storageProvider = provider6;
        this.appInfoProvider = provider7;
    }

    public static Factory<GoogleAnalyticsTracking> create(Provider<AnalyticsModule> provider, Provider<FirebaseAnalytics> provider2, Provider<SessionTrackingValues> provider3, Provider<DefaultBrandConfig> provider4, Provider<AppPreferences> provider5, Provider<ChannelStore> provider6, Provider<RecordingDataSource> provider7) {
        return new GoogleAnalyticsTrackingFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public GoogleAnalyticsTracking get() {
        // Providers are read left to right in argument order, and a null provider fails only here,
        // not when it is stored.
        return new GoogleAnalyticsTracking(this.settingsProvider.get(), this.firebaseAnalyticsProvider.get(), this.userProvider.get(), this.apiProvider.get(), this.sessionProvider.get(), this.storageProvider.get(), this.appInfoProvider.get());
    }
}
