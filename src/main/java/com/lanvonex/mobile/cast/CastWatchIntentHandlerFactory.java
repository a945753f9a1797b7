/*
 * Builds a PlayableCastResolver from a MediaLoadResultMapper, a GetWatchIntentParamsUseCase, a
 * WatchManager and a deferred WatchIntentFactory. The four providers are stored unresolved, and
 * every get call returns a new resolver. Each resolver holds the mapper, use case and WatchManager
 * that their providers returned at that call.
 */
package com.lanvonex.mobile.cast;

import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCase;
import com.lanvonex.core.service.zapi.WatchManager;

import app.cast.load.MediaLoadResultMapper;

import inject.internal.Providers;
import inject.internal.Factory;

import javax.inject.Provider;

public final class CastWatchIntentHandlerFactory implements Factory<PlayableCastResolver> {
  /**
   * Supplies the MediaLoadResultMapper, which is the resolver's first argument.
   */
  private final Provider<MediaLoadResultMapper> configProvider;

  private final Provider<GetWatchIntentParamsUseCase> watchParamsProvider;

  private final Provider<WatchIntentFactory> watchIntentFactoryProvider;

  /**
   * Supplies the WatchManager, which is the resolver's last argument.
   */
  private final Provider<WatchManager> playbackProvider;

  public CastWatchIntentHandlerFactory(
      Provider<MediaLoadResultMapper> configProvider,
      Provider<GetWatchIntentParamsUseCase> watchParamsProvider,
      Provider<WatchIntentFactory> watchIntentFactoryProvider,
      Provider<WatchManager> playbackProvider) {
    this.configProvider = configProvider;
    this.watchParamsProvider = watchParamsProvider;
    this.watchIntentFactoryProvider = watchIntentFactoryProvider;
    this.playbackProvider = playbackProvider;
  }

  /**
   * Three dependencies are resolved here with get(). The WatchIntentFactory provider is instead
   * passed on wrapped by Providers.asLazy, not resolved at this call.
   */
  @Override
  public PlayableCastResolver get() {
    return new PlayableCastResolver(
        configProvider.get(), watchParamsProvider.get(), Providers.asLazy(watchIntentFactoryProvider), playbackProvider.get());
  }

  /**
   * The static entry point. It keeps the four providers in constructor order and resolves none of
   * them. Wrapping the WatchIntentFactory provider happens only in get.
   */
  public static Factory<PlayableCastResolver> create(
      Provider<MediaLoadResultMapper> configProvider,
      Provider<GetWatchIntentParamsUseCase> watchParamsProvider,
      Provider<WatchIntentFactory> watchIntentFactoryProvider,
      Provider<WatchManager> playbackProvider) {
    return new CastWatchIntentHandlerFactory(configProvider, watchParamsProvider, watchIntentFactoryProvider, playbackProvider);
  }
}
