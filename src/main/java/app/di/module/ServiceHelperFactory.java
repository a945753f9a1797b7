/*
 * Supplies the PinRepository by taking an AccountPinApi from its provider and passing it to
 * AppModule.createAuthProvider, which wraps it in a new PinRepositoryImpl.
 * NetworkModule.createApiService creates AccountPinApi as a Retrofit interface, and AppComponent
 * exposes the result as getChannelService.
 */
package app.di.module;

import com.lanvonex.core.service.account.AccountPinApi;

import app.pin.PinRepository;
import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceHelperFactory implements Factory<PinRepository> {
    private final AppModule module;

    private final Provider<AccountPinApi> serviceProvider;

    public ServiceHelperFactory(final AppModule module,
                                final Provider<AccountPinApi> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static Factory<PinRepository> create(final AppModule module,
                                                final Provider<AccountPinApi> serviceProvider) {
        return new ServiceHelperFactory(module, serviceProvider);
    }

    @Override
    public PinRepository get() {
        return Preconditions.checkNotNull(module.createAuthProvider(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
