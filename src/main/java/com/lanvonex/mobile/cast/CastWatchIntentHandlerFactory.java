package com.lanvonex.mobile.cast;

import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCase;
import com.lanvonex.core.service.zapi.WatchManager;

import app.cast.load.MediaLoadResultMapper;

import inject.internal.c_2;
import inject.internal.d_2;

import g.a.a;

/**
 * Creates a new PlayableCastResolver on every get() from four providers.
 */
public final class CastWatchIntentHandlerFactory implements d_2<PlayableCastResolver> {
  private final a<MediaLoadResultMapper> configProvider;

  private final a<GetWatchIntentParamsUseCase> watchParamsProvider;

  private final a<WatchIntentFactory> watchIntentFactoryProvider;

  private final a<WatchManager> playbackProvider;

  public CastWatchIntentHandlerFactory(
      a<MediaLoadResultMapper> configProvider,
      a<GetWatchIntentParamsUseCase> watchParamsProvider,
      a<WatchIntentFactory> watchIntentFactoryProvider,
      a<WatchManager> playbackProvider) {
    this.configProvider = configProvider;
    this.watchParamsProvider = watchParamsProvider;
    this.watchIntentFactoryProvider = watchIntentFactoryProvider;
    this.playbackProvider = playbackProvider;
  }

  /**
   * Three dependencies are resolved here with get(). The WatchIntentFactory provider is instead
   * passed on wrapped by c_2.a, not resolved at this call.
   */
  @Override
  public PlayableCastResolver get() {
    return new PlayableCastResolver(
        configProvider.get(), watchParamsProvider.get(), c_2.a(watchIntentFactoryProvider), playbackProvider.get());
  }

  public static d_2<PlayableCastResolver> create(
      a<MediaLoadResultMapper> configProvider,
      a<GetWatchIntentParamsUseCase> watchParamsProvider,
      a<WatchIntentFactory> watchIntentFactoryProvider,
      a<WatchManager> playbackProvider) {
    return new CastWatchIntentHandlerFactory(configProvider, watchParamsProvider, watchIntentFactoryProvider, playbackProvider);
  }
}
