/*
 * Resolves a GoogleApiClient by taking the sign-in options, the brand config and the Play Services
 * checker from their providers. It passes them to FragmentActivityModule.provideGoogleApiClient.
 * Unlike the other factories here, it returns the module's result without a null check, because
 * that method returns null when Google sign-in is not offered or Play Services are missing.
 */
package app.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import app.base.DefaultBrandConfig;
import app.content.PlayServicesChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoogleApiClientFactory implements Factory<GoogleApiClient> {
    private final FragmentActivityModule module;

    private final Provider<GoogleSignInOptions> optionsProvider;

    private final Provider<DefaultBrandConfig> sessionProvider;

    private final Provider<PlayServicesChecker> featureProvider;

    public GoogleApiClientFactory(FragmentActivityModule module, Provider<GoogleSignInOptions> optionsProvider, Provider<DefaultBrandConfig> sessionProvider, Provider<PlayServicesChecker> featureProvider) {
        this.module = module;
        this.optionsProvider = optionsProvider;
        this.sessionProvider = sessionProvider;
        this.featureProvider = featureProvider;
    }

    public static Factory<GoogleApiClient> create(FragmentActivityModule module, Provider<GoogleSignInOptions> optionsProvider, Provider<DefaultBrandConfig> sessionProvider, Provider<PlayServicesChecker> featureProvider) {
        return new GoogleApiClientFactory(module, optionsProvider, sessionProvider, featureProvider);
    }

    @Override
    public GoogleApiClient get() {
        // All three providers are called even when the result will be null, so an options object
        // is still built on those calls.
        return module.provideGoogleApiClient(optionsProvider.get(), sessionProvider.get(), featureProvider.get());
    }
}
