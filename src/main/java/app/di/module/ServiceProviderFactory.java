/*
 * Supplies the UserAgentProvider by passing a ProviderInfo from its provider to
 * NetworkModule2.provideZapiUserAgentProvider on each get(), then checking the result for null.
 * AppModule.createUserSettings is the module method that returns a ProviderInfo, as a new
 * AppVersionInfo.
 */
package app.di.module;

import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;
import d.e.coroutines.ProviderInfo;
import net.lanvonex.useragent.UserAgentProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceProviderFactory implements Factory<UserAgentProvider> {
    private final NetworkModule2 module;

    // Named preferencesProvider, but it yields a ProviderInfo and not preferences.
    private final Provider<ProviderInfo> preferencesProvider;

    public ServiceProviderFactory(final NetworkModule2 module,
                                  final Provider<ProviderInfo> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static Factory<UserAgentProvider> create(final NetworkModule2 module,
                                                    final Provider<ProviderInfo> preferencesProvider) {
        return new ServiceProviderFactory(module, preferencesProvider);
    }

    @Override
    public UserAgentProvider get() {
        return Preconditions.checkNotNull(module.provideZapiUserAgentProvider(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
