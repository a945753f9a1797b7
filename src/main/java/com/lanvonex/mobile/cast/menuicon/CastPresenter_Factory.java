/*
 * Builds CastMenuIconController instances from five injected providers for Dagger. create only
 * wraps the providers, and nothing is resolved until get. get asks every provider for its instance
 * and passes them to the controller constructor in the same order as the fields.
 */
package com.lanvonex.mobile.cast.menuicon;

import android.content.res.Resources;

import app.base.DefaultBrandConfig;
import app.content.PlayServicesChecker;

import com.lanvonex.mobile.cast.CastController;
import com.lanvonex.mobile.cast.CastManager;

public final class CastPresenter_Factory implements dagger.internal.Factory<CastMenuIconController> {
    private final javax.inject.Provider<DefaultBrandConfig> sessionProvider;
    private final javax.inject.Provider<CastController> castDeviceProvider;
    private final javax.inject.Provider<CastManager> castManagerProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<PlayServicesChecker> settingsProvider;

    public CastPresenter_Factory(javax.inject.Provider<DefaultBrandConfig> sessionProvider, javax.inject.Provider<CastController> castDeviceProvider, javax.inject.Provider<CastManager> castManagerProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<PlayServicesChecker> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.castDeviceProvider = castDeviceProvider;
        this.castManagerProvider = castManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static dagger.internal.Factory<CastMenuIconController> create(javax.inject.Provider<DefaultBrandConfig> sessionProvider, javax.inject.Provider<CastController> castDeviceProvider, javax.inject.Provider<CastManager> castManagerProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<PlayServicesChecker> settingsProvider) {
        // Stores the providers without calling them, so dependencies are resolved only when get
        // runs.
        return new CastPresenter_Factory(sessionProvider, castDeviceProvider, castManagerProvider, resourcesProvider, settingsProvider);
    }

    @Override
    public CastMenuIconController get() {
        // Each call constructs a new controller. Whether its dependencies are shared between
        // controllers depends on how each provider is scoped.
        return new CastMenuIconController(sessionProvider.get(), castDeviceProvider.get(), castManagerProvider.get(), resourcesProvider.get(), settingsProvider.get());
    }
}
