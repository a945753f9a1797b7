/*
 * Supplies the Retrofit type that several sibling factories consume through Provider<Retrofit>. It
 * is obtained from NetworkModule.createRetrofit, given an OkHttpClient, an ApiUrlProvider and a
 * Gson, each fetched from its provider when get runs.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import app.content.ApiUrlProvider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * configProvider supplies the OkHttpClient, the module call's first argument.
   */
  private final Provider<OkHttpClient> configProvider;

  /**
   * requestProvider supplies the ApiUrlProvider, passed second.
   */
  private final Provider<ApiUrlProvider> requestProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(
          NetworkModule module,
      Provider<OkHttpClient> configProvider,
      Provider<ApiUrlProvider> requestProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.requestProvider = requestProvider;
    this.gsonProvider = gsonProvider;
  }

  public static Factory<Retrofit> create(NetworkModule module,
      Provider<OkHttpClient> configProvider, Provider<ApiUrlProvider> requestProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, configProvider, requestProvider, gsonProvider);
  }

  @Override
  public Retrofit get() {
    // No Retrofit is cached here, so each get invokes the module again.
    return checkNotNull(
        module.createRetrofit(configProvider.get(), requestProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
