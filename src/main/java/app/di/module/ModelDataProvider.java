/*
 * Builds a CustomDataDeserializer on every get call by taking a Gson instance from its provider
 * and passing it to the cast media info module. This is the type ApiModelProvider pulls from its
 * own provider.
 */
package app.di.module;

import com.google.gson.Gson;

import app.cast.deserialize.CustomDataDeserializer;

import inject.internal.Factory;
import inject.internal.Preconditions;

import javax.inject.Provider;

public final class ModelDataProvider implements Factory<CustomDataDeserializer> {
  private final CastMediaInfoModule module;

  private final Provider<Gson> gsonProvider;

  public ModelDataProvider(CastMediaInfoModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static Factory<CustomDataDeserializer> create(
      CastMediaInfoModule module, Provider<Gson> gsonProvider) {
    return new ModelDataProvider(module, gsonProvider);
  }

  @Override
  public CustomDataDeserializer get() {
    // A null result is rejected with the given message, and Gson is fetched afresh each time.
    return Preconditions.checkNotNull(
        module.provideMediaInfoCustomDataDeserializer(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
