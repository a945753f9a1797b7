/*
 * Supplies a WatchInfoMapper by calling the cast media info module on every get call with no
 * inputs, rejecting a null result with the given message.
 */
package app.di.module;

import com.lanvonex.cast.api.model.WatchInfoMapper;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class CastApiProvider implements Factory<WatchInfoMapper> {
  private final CastMediaInfoModule module;

  public CastApiProvider(CastMediaInfoModule module) {
    this.module = module;
  }

  public static Factory<WatchInfoMapper> create(CastMediaInfoModule module) {
    return new CastApiProvider(module);
  }

  @Override
  public WatchInfoMapper get() {
    return Preconditions.checkNotNull(
        module.provideMediaInfoCustomDataFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
