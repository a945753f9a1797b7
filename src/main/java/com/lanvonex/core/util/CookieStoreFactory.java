/*
 * Builds a CookieTransferHelper from the persistent cookie jar and the API URL provider, with the
 * cookie jar first. Each get call resolves both providers again and returns a new helper, while
 * create only stores the two providers.
 */
package com.lanvonex.core.util;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import app.content.ApiUrlProvider;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CookieStoreFactory implements Factory<CookieTransferHelper> {
    private final Provider<PersistentCookieJar> cookieJarProvider;
    private final Provider<ApiUrlProvider> settingsProvider;

    /**
     * Providers are not checked here, so a null one fails only when get calls it.
     */
    public CookieStoreFactory(Provider<PersistentCookieJar> provider, Provider<ApiUrlProvider> provider2) {
        this.cookieJarProvider = provider;
        this.settingsProvider = provider2;
    }

    public static Factory<CookieTransferHelper> create(Provider<PersistentCookieJar> provider, Provider<ApiUrlProvider> provider2) {
        return new CookieStoreFactory(provider, provider2);
    }

    @Override
    public CookieTransferHelper get() {
        return new CookieTransferHelper(this.cookieJarProvider.get(), this.settingsProvider.get());
    }
}
