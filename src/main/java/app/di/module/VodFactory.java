/*
 * Supplies a VodZapiService by calling NetworkModule.createVodService with a Retrofit, a
 * ZapiErrorHandler and a ZapiErrorMapper taken from providers at get time. These are the same
 * inputs ProgramFactory passes to createEpgService.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import net.tortalix.ZapiErrorMapper;
import com.lanvonex.core.component.hub.vod.zapi.VodZapiService;
import com.lanvonex.core.service.zapi.ZapiErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VodFactory implements Factory<VodZapiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * userProvider supplies the ZapiErrorHandler, passed second.
   */
  private final Provider<ZapiErrorHandler> userProvider;

  /**
   * clientProvider supplies the ZapiErrorMapper, passed third.
   */
  private final Provider<ZapiErrorMapper> clientProvider;

  public VodFactory(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<ZapiErrorHandler> userProvider,
      Provider<ZapiErrorMapper> clientProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.userProvider = userProvider;
    this.clientProvider = clientProvider;
  }

  public static Factory<VodZapiService> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<ZapiErrorHandler> userProvider,
      Provider<ZapiErrorMapper> clientProvider) {
    return new VodFactory(module, retrofitProvider, userProvider, clientProvider);
  }

  @Override
  public VodZapiService get() {
    // All three providers are read left to right on every call, and this class does not cache the
    // service.
    return checkNotNull(
        module.createVodService(
            retrofitProvider.get(), userProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
