/*
 * Builds a PurchaseJsonMapper from a SessionRepository, app preferences, a TrackingDispatcher and
 * an Android Context, passed in that order. The constructor and create only store the four
 * providers. Each get call resolves all of them again, left to right, and returns a new mapper, so
 * the factory holds no state beyond its providers.
 */
package com.lanvonex.core.util;

import android.content.Context;

import app.base.AppPreferences;

import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.tracking.TrackingDispatcher;

import inject.internal.Factory;

import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory<PurchaseJsonMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<SessionRepository> settingsProvider;
    private final Provider<TrackingDispatcher> trackerProvider;

    /**
     * Context comes last here, although its field is declared first; callers must follow this
     * parameter order.
     */
    public ServiceBundleFactory(Provider<SessionRepository> provider, Provider<AppPreferences> provider2, Provider<TrackingDispatcher> provider3, Provider<Context> provider4) {
        this.settingsProvider = provider;
        this.sessionProvider = provider2;
        this.trackerProvider = provider3;
        this.contextProvider = provider4;
    }

    public static Factory<PurchaseJsonMapper> create(Provider<SessionRepository> provider, Provider<AppPreferences> provider2, Provider<TrackingDispatcher> provider3, Provider<Context> provider4) {
        return new ServiceBundleFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public PurchaseJsonMapper get() {
        return new PurchaseJsonMapper(this.settingsProvider.get(), this.sessionProvider.get(), this.trackerProvider.get(), this.contextProvider.get());
    }
}
