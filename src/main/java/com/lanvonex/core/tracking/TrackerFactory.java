/*
 * Builds SessionTrackingValues from a SessionManager provider and an AppPreferences provider,
 * passed in that order. Each get call resolves both providers again and returns a new instance.
 */
package com.lanvonex.core.tracking;

import app.base.AppPreferences;
import app.storage2.SessionManager;

import inject.internal.Factory;

import javax.inject.Provider;

public final class TrackerFactory implements Factory<SessionTrackingValues> {
    private final Provider<SessionManager> apiProvider;
    private final Provider<AppPreferences> sessionProvider;

    /**
     * Both providers are stored unchecked, so a null one fails only when get calls it.
     */
    public TrackerFactory(Provider<SessionManager> provider, Provider<AppPreferences> provider2) {
        this.apiProvider = provider;
        this.sessionProvider = provider2;
    }

    public static Factory<SessionTrackingValues> create(Provider<SessionManager> provider, Provider<AppPreferences> provider2) {
        return new TrackerFactory(provider, provider2);
    }

    @Override
    public SessionTrackingValues get() {
        return new SessionTrackingValues(this.apiProvider.get(), this.sessionProvider.get());
    }
}
