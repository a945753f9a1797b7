/*
 * Factory that keeps six providers unresolved and, on each get call, resolves all of them to build
 * a new SessionCookieManager.
 */
package app.content;

import android.webkit.CookieManager;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;

import inject.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SessionCookieManagerFactory implements Factory<SessionCookieManager> {
    private final Provider<OkHttpClient> okHttpClient;
    private final Provider<ApiUrlProvider> config;
    private final Provider<CookieManager> cookieManager;
    private final Provider<DefaultBrandConfig> sessionStore;
    private final Provider<AndroidOsProvider> versionCheck;
    private final Provider<AppPreferences> logger;

    /**
     * Stores the providers only; none is resolved until get.
     */
    public SessionCookieManagerFactory(Provider<OkHttpClient> okHttpClient, Provider<ApiUrlProvider> config, Provider<CookieManager> cookieManager, Provider<DefaultBrandConfig> sessionStore, Provider<AndroidOsProvider> versionCheck, Provider<AppPreferences> logger) {
        this.okHttpClient = okHttpClient;
        this.config = config;
        this.cookieManager = cookieManager;
        this.sessionStore = sessionStore;
        this.versionCheck = versionCheck;
        this.logger = logger;
    }

    /**
     * Static entry point that does the same as the constructor and takes the providers in the same
     * order.
     */
    public static Factory<SessionCookieManager> create(Provider<OkHttpClient> okHttpClient, Provider<ApiUrlProvider> config, Provider<CookieManager> cookieManager, Provider<DefaultBrandConfig> sessionStore, Provider<AndroidOsProvider> versionCheck, Provider<AppPreferences> logger) {
        return new SessionCookieManagerFactory(okHttpClient, config, cookieManager, sessionStore, versionCheck, logger);
    }

    @Override
    public SessionCookieManager get() {
        // Arguments follow the SessionCookieManager constructor order, with cookieManager before
        // sessionStore, which differs from the field declaration order. Every provider is resolved
        // again on each call, so each manager gets whatever instances the providers return at that
        // moment.
        return new SessionCookieManager(okHttpClient.get(), config.get(), cookieManager.get(), sessionStore.get(), versionCheck.get(), logger.get());
    }
}
