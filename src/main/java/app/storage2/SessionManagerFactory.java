/*
 * Injection factory for SessionManager. Each get() takes a Context and a SessionMapper from the
 * held providers and builds a new SessionManager. Two calls therefore give two managers, each with
 * its own in-memory session and listeners over the same session.prefs file.
 */
package app.storage2;

import android.content.Context;

import com.lanvonex.core.model.zapi.v3.session.SessionMapper;

import inject.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
    private final Provider<Context> contextProvider;
    private final Provider<SessionMapper> sessionMapperProvider;

    public SessionManagerFactory(Provider<Context> contextProvider, Provider<SessionMapper> sessionMapperProvider) {
        this.contextProvider = contextProvider;
        this.sessionMapperProvider = sessionMapperProvider;
    }

    public static Factory<SessionManager> create(Provider<Context> contextProvider, Provider<SessionMapper> sessionMapperProvider) {
        return new SessionManagerFactory(contextProvider, sessionMapperProvider);
    }

    @Override
    public SessionManager get() {
        return new SessionManager(contextProvider.get(), sessionMapperProvider.get());
    }
}
