/*
 * Supplies an OkHttp JavaNetCookieJar by giving the SessionCookieHandler from its provider to
 * NetworkModule.createServiceWrapper.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import com.lanvonex.core.service.zapi.SessionCookieHandler;
import dagger.internal.Factory;
import okhttp3.JavaNetCookieJar;
import javax.inject.Provider;

/**
 * Holds only the module and the handler provider, and nothing is resolved until get.
 */
public final class ChannelListFactory implements Factory<JavaNetCookieJar> {
  private final NetworkModule module;

  private final Provider<SessionCookieHandler> serviceSourceProvider;

  public ChannelListFactory(NetworkModule module, Provider<SessionCookieHandler> serviceSourceProvider) {
    this.module = module;
    this.serviceSourceProvider = serviceSourceProvider;
  }

  public static Factory<JavaNetCookieJar> create(
      NetworkModule module, Provider<SessionCookieHandler> serviceSourceProvider) {
    return new ChannelListFactory(module, serviceSourceProvider);
  }

  @Override
  public JavaNetCookieJar get() {
    // The handler is fetched and the module method invoked on each call, so this class never
    // shares one cookie jar between calls.
    return checkNotNull(
        module.createServiceWrapper(serviceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
