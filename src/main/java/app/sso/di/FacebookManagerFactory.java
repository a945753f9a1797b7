package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;

public final class FacebookManagerFactory implements e.b.d_2<com.facebook.d_2> {
  private final FacebookModule module;

  private final g.a.a<SsoConfig> config;

  public FacebookManagerFactory(FacebookModule module, g.a.a<SsoConfig> config) {
    this.module = module;
    this.config = config;
  }

  public static e.b.d_2<com.facebook.d_2> create(FacebookModule module, g.a.a<SsoConfig> config) {
    return new FacebookManagerFactory(module, config);
  }

  /**
   * Returns the module's callback manager as is, without going through e.b.f_2.b as most module
   * results here do.
   */
  @Override
  public com.facebook.d_2 get() {
    return module.provideCallbackManager(config.get());
  }
}
