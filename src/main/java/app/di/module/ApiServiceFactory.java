/*
 * Supplies a LocalRecordingApi by passing the Retrofit from its provider to
 * NetworkModule.createAuthService. The same pairing of NetworkModule and Retrofit provider appears
 * in AccountFactory and ReminderServiceFactory, each calling a different module method.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import localrecording.api.LocalRecordingApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<LocalRecordingApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<LocalRecordingApi> create(
          NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  @Override
  public LocalRecordingApi get() {
    // Retrofit is resolved per call, so get uses whatever the provider returns at that moment.
    return checkNotNull(module.createAuthService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
