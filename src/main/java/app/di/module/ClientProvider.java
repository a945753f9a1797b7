/*
 * Supplies a ZapiErrorInterceptor by taking an error mapper from its provider and passing it to
 * the network module's factory method on every get call. A null result is rejected with the given
 * message.
 */
package app.di.module;

import inject.internal.Factory;
import inject.internal.Preconditions;

import javax.inject.Provider;

import net.lanvonex.interceptors.ZapiErrorInterceptor;
import net.tortalix.ZapiErrorMapper;

public final class ClientProvider implements Factory<ZapiErrorInterceptor> {
  private final NetworkModule2 module;

  /**
   * Yields the ZapiErrorMapper handed to the interceptor; it is read once per get call.
   */
  private final Provider<ZapiErrorMapper> clientConfigProvider;

  public ClientProvider(NetworkModule2 module, Provider<ZapiErrorMapper> clientConfigProvider) {
    this.module = module;
    this.clientConfigProvider = clientConfigProvider;
  }

  public static Factory<ZapiErrorInterceptor> create(
      NetworkModule2 module, Provider<ZapiErrorMapper> clientConfigProvider) {
    return new ClientProvider(module, clientConfigProvider);
  }

  @Override
  public ZapiErrorInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideZapiResponseErrorInterceptor(clientConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
