/*
 * Supplies the replay interceptor from the network module on every get call, rejecting a null
 * result with the given message.
 */
package app.di.module;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class ConfigProvider implements Factory<okreplay.OkReplayInterceptor> {
  private final NetworkModule2 module;

  public ConfigProvider(NetworkModule2 module) {
    this.module = module;
  }

  public static Factory<okreplay.OkReplayInterceptor> create(NetworkModule2 module) {
    return new ConfigProvider(module);
  }

  @Override
  public okreplay.OkReplayInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideReplayInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
