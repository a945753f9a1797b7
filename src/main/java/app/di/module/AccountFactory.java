/*
 * Supplies a ZapiService2 by passing the Retrofit from its provider to
 * NetworkModule.createRecordingService. The static create and the constructor only store the
 * references, and the work happens in get.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import com.lanvonex.core.service.zapi.ZapiService2;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AccountFactory implements Factory<ZapiService2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<ZapiService2> create(
          NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new AccountFactory(module, retrofitProvider);
  }

  @Override
  public ZapiService2 get() {
    // Nothing is cached, so each get call draws a Retrofit and runs the module method again.
    return checkNotNull(module.createRecordingService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
