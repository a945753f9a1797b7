package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import com.lanvonex.core.service.zapi.ZapiServiceSource;
import dagger.internal.Factory;
import http.ServiceWrapper;
import javax.inject.Provider;

/**
 * Supplies the ServiceWrapper that NetworkModule.createServiceWrapper builds from a
 * ZapiServiceSource.
 */
public final class ChannelListFactory implements Factory<ServiceWrapper> {
  private final NetworkModule module;

  private final Provider<ZapiServiceSource> serviceSourceProvider;

  public ChannelListFactory(NetworkModule module, Provider<ZapiServiceSource> serviceSourceProvider) {
    this.module = module;
    this.serviceSourceProvider = serviceSourceProvider;
  }

  public static Factory<ServiceWrapper> create(
      NetworkModule module, Provider<ZapiServiceSource> serviceSourceProvider) {
    return new ChannelListFactory(module, serviceSourceProvider);
  }

  @Override
  public ServiceWrapper get() {
    // The service source is fetched on every call, and a null wrapper is rejected.
    return checkNotNull(
        module.createServiceWrapper(serviceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
