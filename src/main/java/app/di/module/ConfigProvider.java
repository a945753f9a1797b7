package app.di.module;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class ConfigProvider implements Factory<k.a> {
  private final NetworkModule module;

  public ConfigProvider(NetworkModule module) {
    this.module = module;
  }

  public static Factory<k.a> create(NetworkModule module) {
    return new ConfigProvider(module);
  }

  /**
   * Calls module.provideReplayInterceptor on every get(). A null result is rejected instead of
   * being passed on.
   */
  @Override
  public k.a get() {
    return Preconditions.checkNotNull(
        module.provideReplayInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
