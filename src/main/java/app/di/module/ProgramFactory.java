/*
 * Supplies a PowerGuideService by calling NetworkModule.createEpgService with a Retrofit, a
 * ZapiErrorHandler and a ZapiErrorMapper, each taken from its own provider when get runs.
 * VodFactory wires the same three dependency types into createVodService.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import net.tortalix.ZapiErrorMapper;
import com.lanvonex.core.epg.PowerGuideService;
import com.lanvonex.core.service.zapi.ZapiErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProgramFactory implements Factory<PowerGuideService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * userProvider supplies the ZapiErrorHandler, passed second to the module.
   */
  private final Provider<ZapiErrorHandler> userProvider;

  /**
   * clientProvider supplies the ZapiErrorMapper, passed third.
   */
  private final Provider<ZapiErrorMapper> clientProvider;

  public ProgramFactory(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<ZapiErrorHandler> userProvider,
      Provider<ZapiErrorMapper> clientProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.userProvider = userProvider;
    this.clientProvider = clientProvider;
  }

  public static Factory<PowerGuideService> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<ZapiErrorHandler> userProvider,
      Provider<ZapiErrorMapper> clientProvider) {
    return new ProgramFactory(module, retrofitProvider, userProvider, clientProvider);
  }

  @Override
  public PowerGuideService get() {
    // The three providers are read left to right on each call, and no service is cached here.
    return checkNotNull(
        module.createEpgService(
            retrofitProvider.get(), userProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
