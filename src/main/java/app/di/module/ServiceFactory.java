/*
 * Supplies a ZapiRestClient from NetworkModule.createServiceClient, given an OkHttpClient and an
 * ApiUrlProvider from their providers. It takes the same first two dependency types as
 * RetrofitFactory but no Gson.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import app.content.ApiUrlProvider;
import com.lanvonex.core.service.ZapiRestClient;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<ZapiRestClient> {
  private final NetworkModule module;

  /**
   * configProvider supplies the OkHttpClient and requestProvider the ApiUrlProvider, in the module
   * call's argument order.
   */
  private final Provider<OkHttpClient> configProvider;

  private final Provider<ApiUrlProvider> requestProvider;

  public ServiceFactory(
      NetworkModule module,
      Provider<OkHttpClient> configProvider,
      Provider<ApiUrlProvider> requestProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.requestProvider = requestProvider;
  }

  public static Factory<ZapiRestClient> create(
      NetworkModule module,
      Provider<OkHttpClient> configProvider,
      Provider<ApiUrlProvider> requestProvider) {
    return new ServiceFactory(module, configProvider, requestProvider);
  }

  @Override
  public ZapiRestClient get() {
    // Both providers are read on each get, left to right, with no caching.
    return checkNotNull(
        module.createServiceClient(configProvider.get(), requestProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
