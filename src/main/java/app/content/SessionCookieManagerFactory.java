package app.content;

import android.webkit.CookieManager;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;

import inject.internal.d_2;

import g.a.a;

import i.y;

/**
 * Each get() builds a new SessionCookieManager. Every dependency is taken from its provider at
 * that moment, and nothing is cached between calls.
 */
public final class SessionCookieManagerFactory implements d_2<SessionCookieManager> {
    private final a<y> okHttpClient;
    private final a<ApiUrlProvider> config;
    private final a<CookieManager> cookieManager;
    private final a<DefaultBrandConfig> sessionStore;
    private final a<AndroidOsProvider> versionCheck;
    private final a<AppPreferences> logger;

    public SessionCookieManagerFactory(a<y> okHttpClient, a<ApiUrlProvider> config, a<CookieManager> cookieManager, a<DefaultBrandConfig> sessionStore, a<AndroidOsProvider> versionCheck, a<AppPreferences> logger) {
        this.okHttpClient = okHttpClient;
        this.config = config;
        this.cookieManager = cookieManager;
        this.sessionStore = sessionStore;
        this.versionCheck = versionCheck;
        this.logger = logger;
    }

    public static d_2<SessionCookieManager> create(a<y> okHttpClient, a<ApiUrlProvider> config, a<CookieManager> cookieManager, a<DefaultBrandConfig> sessionStore, a<AndroidOsProvider> versionCheck, a<AppPreferences> logger) {
        return new SessionCookieManagerFactory(okHttpClient, config, cookieManager, sessionStore, versionCheck, logger);
    }

    @Override
    public SessionCookieManager get() {
        // Arguments follow SessionCookieManager's constructor order: client, config, cookie
        // manager, session store, version check, logger. Note that cookieManager comes before
        // sessionStore here.
        return new SessionCookieManager(okHttpClient.get(), config.get(), cookieManager.get(), sessionStore.get(), versionCheck.get(), logger.get());
    }
}
