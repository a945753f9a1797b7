/*
 * Supplies a CastMediaLoadRequestFactory by passing a PlayableMediaInfoFactory, a CastMediaMapper
 * and a MediaLoadRequestFactory to CastMediaModule.provideCastMediaLoadMapper. The first of these
 * is the type PlayerFactory supplies, and CastMediaMapper is also one of PlayerFactory's inputs.
 * Every dependency is fetched from its provider only when get runs.
 */
package app.di.module;

import static inject.internal.Preconditions.checkNotNull;

import app.cast.load.MediaLoadRequestFactory;
import app.cast.CastMediaLoadRequestFactory;
import app.cast.CastMediaMapper;
import app.cast.PlayableMediaInfoFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionConfigFactory implements Factory<CastMediaLoadRequestFactory> {
  private final CastMediaModule module;

  /**
   * playerProvider supplies the PlayableMediaInfoFactory, and analyticsProvider and clientProvider
   * follow in the module's argument order.
   */
  private final Provider<PlayableMediaInfoFactory> playerProvider;

  private final Provider<CastMediaMapper> analyticsProvider;

  private final Provider<MediaLoadRequestFactory> clientProvider;

  public SessionConfigFactory(
      CastMediaModule module,
      Provider<PlayableMediaInfoFactory> playerProvider,
      Provider<CastMediaMapper> analyticsProvider,
      Provider<MediaLoadRequestFactory> clientProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientProvider = clientProvider;
  }

  public static Factory<CastMediaLoadRequestFactory> create(
          CastMediaModule module,
          Provider<PlayableMediaInfoFactory> playerProvider,
          Provider<CastMediaMapper> analyticsProvider,
          Provider<MediaLoadRequestFactory> clientProvider) {
    return new SessionConfigFactory(module, playerProvider, analyticsProvider, clientProvider);
  }

  @Override
  public CastMediaLoadRequestFactory get() {
    // Providers are read left to right per call, and nothing is cached.
    return checkNotNull(
        module.provideCastMediaLoadMapper(
                playerProvider.get(), analyticsProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
