/*
 * Supplies the ZapiErrorMapper by handing a Gson from its provider to
 * NetworkModule2.provideZapiExceptionFactory on each get(), then checking the result for null.
 * NetworkModule passes a ZapiErrorMapper into the session-safe VOD and EPG wrappers, and
 * AppComponent exposes the type through getEpgCache.
 */
package app.di.module;

import com.google.gson.Gson;

import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;
import net.tortalix.ZapiErrorMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GsonAdapterFactory implements Factory<ZapiErrorMapper> {
    private final NetworkModule2 module;

    private final Provider<Gson> gsonProvider;

    public GsonAdapterFactory(final NetworkModule2 module,
                              final Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static Factory<ZapiErrorMapper> create(final NetworkModule2 module,
                                                  final Provider<Gson> gsonProvider) {
        return new GsonAdapterFactory(module, gsonProvider);
    }

    @Override
    public ZapiErrorMapper get() {
        return Preconditions.checkNotNull(module.provideZapiExceptionFactory(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
