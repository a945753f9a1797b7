package app.content;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;

import inject.internal.d_2;

import g.a.a;

/**
 * Each get() builds a new ApiUrlProvider from the DefaultBrandConfig and AppPreferences supplied
 * at that moment.
 */
public final class SessionLoggerFactory implements d_2<ApiUrlProvider> {
    private final a<DefaultBrandConfig> sessionStore;
    private final a<AppPreferences> logger;

    public SessionLoggerFactory(a<DefaultBrandConfig> sessionStore, a<AppPreferences> logger) {
        this.sessionStore = sessionStore;
        this.logger = logger;
    }

    public static d_2<ApiUrlProvider> create(a<DefaultBrandConfig> sessionStore, a<AppPreferences> logger) {
        return new SessionLoggerFactory(sessionStore, logger);
    }

    @Override
    public ApiUrlProvider get() {
        return new ApiUrlProvider(sessionStore.get(), logger.get());
    }
}
