package app.sso.di;

import com.lanvonex.ssomanager.SsoConfig;

public final class SsoIntegerFactory implements dagger.internal.Factory<Integer> {
  private final FacebookModule module;

  private final javax.inject.Provider<SsoConfig> config;

  public SsoIntegerFactory(FacebookModule module, javax.inject.Provider<SsoConfig> config) {
    this.module = module;
    this.config = config;
  }

  public static dagger.internal.Factory<Integer> create(FacebookModule module, javax.inject.Provider<SsoConfig> config) {
    return new SsoIntegerFactory(module, config);
  }

  /**
   * The Facebook request code depends on config. It is returned as is, not passed through
   * Preconditions.checkNotNull.
   */
  @Override
  public Integer get() {
    return module.provideRequestCode(config.get());
  }
}
