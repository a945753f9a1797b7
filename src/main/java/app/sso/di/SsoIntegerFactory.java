package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;

public final class SsoIntegerFactory implements e.b.d_2<Integer> {
  private final FacebookModule module;

  private final g.a.a<SsoConfig> config;

  public SsoIntegerFactory(FacebookModule module, g.a.a<SsoConfig> config) {
    this.module = module;
    this.config = config;
  }

  public static e.b.d_2<Integer> create(FacebookModule module, g.a.a<SsoConfig> config) {
    return new SsoIntegerFactory(module, config);
  }

  /**
   * The Facebook request code depends on config. It is returned as is, not passed through
   * e.b.f_2.b.
   */
  @Override
  public Integer get() {
    return module.provideRequestCode(config.get());
  }
}
