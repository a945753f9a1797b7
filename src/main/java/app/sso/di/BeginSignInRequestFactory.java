/*
 * Builds a BeginSignInRequest by passing the current SsoConfig from its provider to
 * GoogleOneTapModule.provideSignInRequest.
 */
package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import inject.internal.Factory;
import javax.inject.Provider;

public final class BeginSignInRequestFactory implements Factory<BeginSignInRequest> {
  private final GoogleOneTapModule module;

  private final Provider<SsoConfig> contextProvider;

  public BeginSignInRequestFactory(GoogleOneTapModule module, Provider<SsoConfig> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BeginSignInRequest get() {
    // The config is fetched anew on every call, and the module's result is returned as is, with no
    // null check, unlike the factories that supply mappers.
    return module.provideSignInRequest(contextProvider.get());
  }

  public static Factory<BeginSignInRequest> create(GoogleOneTapModule module,
      Provider<SsoConfig> contextProvider) {
    return new BeginSignInRequestFactory(module, contextProvider);
  }
}
