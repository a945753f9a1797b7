/*
 * Builds a MediaLoadResultMapper on every get call by first taking a CustomDataDeserializer from
 * its provider and passing it to the cast media info module. A null result is rejected with the
 * given message.
 */
package app.di.module;

import app.cast.deserialize.CustomDataDeserializer;
import app.cast.load.MediaLoadResultMapper;

import inject.internal.Factory;
import inject.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModelProvider implements Factory<MediaLoadResultMapper> {
  private final CastMediaInfoModule module;

  private final Provider<CustomDataDeserializer> modelProvider;

  public ApiModelProvider(
      CastMediaInfoModule module, Provider<CustomDataDeserializer> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static Factory<MediaLoadResultMapper> create(
      CastMediaInfoModule module, Provider<CustomDataDeserializer> modelProvider) {
    return new ApiModelProvider(module, modelProvider);
  }

  @Override
  public MediaLoadResultMapper get() {
    // The deserializer is fetched here, not in the constructor, so the provider is asked once per
    // get call.
    return Preconditions.checkNotNull(
        module.provideMediaInfoDataUseCase(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
