/*
 * Supplies the ExternalContentService API by taking a Retrofit from its provider and passing it to
 * NetworkModule.createExternalService, which calls retrofit.create for that interface. The service
 * uses the base URL, converter, call adapter, callback executor and OkHttpClient of whichever
 * Retrofit is bound, such as the one NetworkModule.createRetrofit builds.
 */
package app.di.module;

import com.lanvonex.core.component.external.ExternalContentService;

import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalServiceFactory implements Factory<ExternalContentService> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ExternalServiceFactory(final NetworkModule module,
                                          final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<ExternalContentService> create(final NetworkModule module,
                                                         final Provider<Retrofit> retrofitProvider) {
        return new ExternalServiceFactory(module, retrofitProvider);
    }

    @Override
    public ExternalContentService get() {
        return Preconditions.checkNotNull(module.createExternalService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

    }
}
