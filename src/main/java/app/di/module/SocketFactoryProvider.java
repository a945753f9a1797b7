/*
 * Supplies the socket factory from the network module's provideTaggedSocketFactory on every get
 * call, rejecting a null result with the given message.
 */
package app.di.module;

import javax.net.SocketFactory;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class SocketFactoryProvider implements Factory<SocketFactory> {
  private final NetworkModule2 module;

  public SocketFactoryProvider(NetworkModule2 module) {
    this.module = module;
  }

  public static Factory<SocketFactory> create(NetworkModule2 module) {
    return new SocketFactoryProvider(module);
  }

  @Override
  public SocketFactory get() {
    return Preconditions.checkNotNull(
        module.provideTaggedSocketFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
