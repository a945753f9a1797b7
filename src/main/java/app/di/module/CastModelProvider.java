/*
 * Builds a CastMediaInfoFactory on every get call by taking a ContentIdFactory and a Gson instance
 * from their providers and passing both to the cast media info module. A null result is rejected
 * with the given message.
 */
package app.di.module;

import com.google.gson.Gson;
import com.lanvonex.cast.api.model.CastMediaInfoFactory;
import com.lanvonex.cast.api.model.ContentIdFactory;

import inject.internal.Factory;
import inject.internal.Preconditions;

import javax.inject.Provider;

public final class CastModelProvider implements Factory<CastMediaInfoFactory> {
  private final CastMediaInfoModule module;

  private final Provider<ContentIdFactory> castModelProvider;

  private final Provider<Gson> gsonProvider;

  public CastModelProvider(
      CastMediaInfoModule module,
      Provider<ContentIdFactory> castModelProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.castModelProvider = castModelProvider;
    this.gsonProvider = gsonProvider;
  }

  public static Factory<CastMediaInfoFactory> create(
      CastMediaInfoModule module,
      Provider<ContentIdFactory> castModelProvider,
      Provider<Gson> gsonProvider) {
    return new CastModelProvider(module, castModelProvider, gsonProvider);
  }

  @Override
  public CastMediaInfoFactory get() {
    // The content id factory is fetched before Gson, and both providers are asked afresh on every
    // get call rather than once at construction.
    return Preconditions.checkNotNull(
        module.provideMediaInfoBuilderFactory(castModelProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
