package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;

public final class FacebookManagerFactory implements dagger.internal.Factory<com.facebook.CallbackManager> {
  private final FacebookModule module;

  private final javax.inject.Provider<SsoConfig> config;

  public FacebookManagerFactory(FacebookModule module, javax.inject.Provider<SsoConfig> config) {
    this.module = module;
    this.config = config;
  }

  public static dagger.internal.Factory<com.facebook.CallbackManager> create(FacebookModule module, javax.inject.Provider<SsoConfig> config) {
    return new FacebookManagerFactory(module, config);
  }

  /**
   * Returns the module's callback manager as is, without going through Preconditions.checkNotNull as most module
   * results here do.
   */
  @Override
  public com.facebook.CallbackManager get() {
    return module.provideCallbackManager(config.get());
  }
}
