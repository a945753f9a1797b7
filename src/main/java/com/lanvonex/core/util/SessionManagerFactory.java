/*
 * Builds this package's SessionManager from app preferences, a Context, the API URL provider and a
 * WebView CookieManager, in that order. Because it is in the same package, it can call the
 * package-private SessionManager constructor. Each get call resolves all four providers again and
 * returns a new SessionManager.
 */
package com.lanvonex.core.util;

import android.content.Context;
import android.webkit.CookieManager;

import app.base.AppPreferences;
import app.content.ApiUrlProvider;

import inject.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
    private final Provider<CookieManager> cookieManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<ApiUrlProvider> settingsProvider;

    /**
     * Parameter order follows the SessionManager constructor, with the cookie manager last.
     */
    public SessionManagerFactory(Provider<AppPreferences> provider, Provider<Context> provider2, Provider<ApiUrlProvider> provider3, Provider<CookieManager> provider4) {
        this.sessionProvider = provider;
        this.contextProvider = provider2;
        this.settingsProvider = provider3;
        this.cookieManagerProvider = provider4;
    }

    public static Factory<SessionManager> create(Provider<AppPreferences> provider, Provider<Context> provider2, Provider<ApiUrlProvider> provider3, Provider<CookieManager> provider4) {
        return new SessionManagerFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public SessionManager get() {
        return new SessionManager(this.sessionProvider.get(), this.contextProvider.get(), this.settingsProvider.get(), this.cookieManagerProvider.get());
    }
}
