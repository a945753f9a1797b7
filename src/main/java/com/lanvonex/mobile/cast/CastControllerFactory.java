package com.lanvonex.mobile.cast;

import inject.internal.d_2;

import g.a.a;

/**
 * Creates a new CastController on every get() from the CastManager and CastHelper the providers
 * return at that call.
 */
public final class CastControllerFactory implements d_2<CastController> {
  private final a<CastManager> castManagerProvider;

  private final a<CastHelper> playerControllerProvider;

  public CastControllerFactory(
      a<CastManager> castManagerProvider,
      a<CastHelper> playerControllerProvider) {
    this.castManagerProvider = castManagerProvider;
    this.playerControllerProvider = playerControllerProvider;
  }

  @Override
  public CastController get() {
    return new CastController(castManagerProvider.get(), playerControllerProvider.get());
  }

  public static d_2<CastController> create(
      a<CastManager> castManagerProvider,
      a<CastHelper> playerControllerProvider) {
    return new CastControllerFactory(castManagerProvider, playerControllerProvider);
  }
}
