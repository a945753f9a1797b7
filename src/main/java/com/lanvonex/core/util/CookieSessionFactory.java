/*
 * Builds a CookieSyncHelper from four providers: a persistent cookie jar, an OkHttp
 * JavaNetCookieJar, the API URL provider and app preferences. The constructor and create only
 * store them. Each get call resolves all four again, in constructor argument order, and returns a
 * new helper.
 */
package com.lanvonex.core.util;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import app.base.AppPreferences;
import app.content.ApiUrlProvider;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CookieSessionFactory implements Factory<CookieSyncHelper> {
    private final Provider<PersistentCookieJar> cookieJarProvider;
    private final Provider<ApiUrlProvider> settingsProvider;
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<okhttp3.JavaNetCookieJar> serviceProvider;

    /**
     * The second argument is the JavaNetCookieJar, even though it is stored in serviceProvider;
     * keep this order in step with the CookieSyncHelper constructor call in get.
     */
    public CookieSessionFactory(Provider<PersistentCookieJar> provider, Provider<okhttp3.JavaNetCookieJar> provider2, Provider<ApiUrlProvider> provider3, Provider<AppPreferences> provider4) {
        this.cookieJarProvider = provider;
        this.serviceProvider = provider2;
        this.settingsProvider = provider3;
        this.sessionProvider = provider4;
    }

    public static Factory<CookieSyncHelper> create(Provider<PersistentCookieJar> provider, Provider<okhttp3.JavaNetCookieJar> provider2, Provider<ApiUrlProvider> provider3, Provider<AppPreferences> provider4) {
        return new CookieSessionFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public CookieSyncHelper get() {
        return new CookieSyncHelper(this.cookieJarProvider.get(), this.serviceProvider.get(), this.settingsProvider.get(), this.sessionProvider.get());
    }
}
