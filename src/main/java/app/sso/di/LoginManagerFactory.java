/*
 * Obtains a Facebook LoginManager from FacebookModule.provideLoginManager, given the SsoConfig
 * supplied by its provider.
 */
package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;
import com.facebook.login.LoginManager;
import inject.internal.Factory;
import javax.inject.Provider;

public final class LoginManagerFactory implements Factory<LoginManager> {
  private final FacebookModule module;

  private final Provider<SsoConfig> contextProvider;

  public LoginManagerFactory(FacebookModule module, Provider<SsoConfig> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginManager get() {
    // Each get resolves the config and calls the module again; the result is returned without a
    // null check, so a null from the module reaches the caller.
    return module.provideLoginManager(contextProvider.get());
  }

  public static Factory<LoginManager> create(FacebookModule module,
      Provider<SsoConfig> contextProvider) {
    return new LoginManagerFactory(module, contextProvider);
  }
}
