/*
 * Supplies an AccountPinApi by handing the Retrofit from its provider to
 * NetworkModule.createApiService. Create and the constructor only keep the references.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import com.lanvonex.core.service.account.AccountPinApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ReminderServiceFactory implements Factory<AccountPinApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReminderServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<AccountPinApi> create(
          NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ReminderServiceFactory(module, retrofitProvider);
  }

  @Override
  public AccountPinApi get() {
    // The Retrofit is resolved per call and nothing is cached, so each get invokes the module
    // method again.
    return checkNotNull(module.createApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
