/*
 * Builds an SsoLogoutController from the brand config and a lazily resolved SsoManager.
 */
package com.lanvonex.core.util;

import app.base.DefaultBrandConfig;
import com.lanvonex.ssomanager.SsoManager;

import dagger.internal.DoubleCheck;
import inject.internal.Factory;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<SsoLogoutController> {
    private final Provider<DefaultBrandConfig> apiProvider;
    private final Provider<SsoManager> tokenProvider;

    public ApiClientFactory(Provider<DefaultBrandConfig> provider, Provider<SsoManager> provider2) {
        this.apiProvider = provider;
        this.tokenProvider = provider2;
    }

    public static Factory<SsoLogoutController> create(Provider<DefaultBrandConfig> provider, Provider<SsoManager> provider2) {
        return new ApiClientFactory(provider, provider2);
    }

    @Override
    public SsoLogoutController get() {
        // DoubleCheck.lazy defers the SsoManager lookup until the controller first reads it, then
        // caches that one instance, so no SsoManager is built while this factory runs. Each get
        // call makes a new Lazy, so the cache belongs to a single controller.
        return new SsoLogoutController(this.apiProvider.get(), DoubleCheck.lazy(this.tokenProvider));
    }
}
