/*
 * Produces GoogleSignInOptions by handing the SsoConfig from its provider to
 * GoogleModule.provideSignInOptions.
 */
package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import inject.internal.Factory;
import javax.inject.Provider;

public final class GoogleSignInOptionsFactory implements Factory<GoogleSignInOptions> {
  private final GoogleModule module;

  private final Provider<SsoConfig> contextProvider;

  public GoogleSignInOptionsFactory(GoogleModule module, Provider<SsoConfig> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSignInOptions get() {
    // The config is read from the provider at each call rather than captured in the constructor,
    // and the result passes through unchecked, so a null from the module reaches the caller.
    return module.provideSignInOptions(contextProvider.get());
  }

  public static Factory<GoogleSignInOptions> create(GoogleModule module,
      Provider<SsoConfig> contextProvider) {
    return new GoogleSignInOptionsFactory(module, contextProvider);
  }
}
