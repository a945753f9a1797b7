/*
 * Produces a new ApiUrlProvider on each get call, resolving the DefaultBrandConfig and
 * AppPreferences providers at that moment.
 */
package app.content;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;

import inject.internal.Factory;

import javax.inject.Provider;

public final class SessionLoggerFactory implements Factory<ApiUrlProvider> {
    private final Provider<DefaultBrandConfig> sessionStore;
    private final Provider<AppPreferences> logger;

    public SessionLoggerFactory(Provider<DefaultBrandConfig> sessionStore, Provider<AppPreferences> logger) {
        this.sessionStore = sessionStore;
        this.logger = logger;
    }

    /**
     * Wraps the two providers in a new factory without resolving them.
     */
    public static Factory<ApiUrlProvider> create(Provider<DefaultBrandConfig> sessionStore, Provider<AppPreferences> logger) {
        return new SessionLoggerFactory(sessionStore, logger);
    }

    @Override
    public ApiUrlProvider get() {
        return new ApiUrlProvider(sessionStore.get(), logger.get());
    }
}
