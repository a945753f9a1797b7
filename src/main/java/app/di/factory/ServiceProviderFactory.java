/*
 * Builds a ConnectedContentRepository directly with its constructor, with no module involved. Its
 * inputs are a SessionManager, a ZapiService2 and a Clock, each taken from its provider on every
 * get() call.
 */
package app.di.factory;

import com.lanvonex.core.service.zapi.ZapiService2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.storage2.SessionManager;
import app.content.Clock;

public final class ServiceProviderFactory implements Factory<ConnectedContentRepository> {
    private final Provider<SessionManager> repositoryProvider;

    private final Provider<ZapiService2> serviceProvider;

    /**
     * Supplies the Clock that becomes the repository's third constructor argument.
     */
    private final Provider<Clock> configProvider;

    public ServiceProviderFactory(Provider<SessionManager> repositoryProvider, Provider<ZapiService2> serviceProvider, Provider<Clock> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    public static Factory<ConnectedContentRepository> create(Provider<SessionManager> repositoryProvider, Provider<ZapiService2> serviceProvider, Provider<Clock> configProvider) {
        return new ServiceProviderFactory(repositoryProvider, serviceProvider, configProvider);
    }

    @Override
    public ConnectedContentRepository get() {
        // No null check and no caching: each call constructs a new repository. Java evaluates the
        // arguments left to right, so the providers are resolved in declaration order.
        return new ConnectedContentRepository(repositoryProvider.get(), serviceProvider.get(), configProvider.get());
    }
}
