/*
 * Builds a new CastController on each get call. The CastManager and CastHelper are pulled from
 * their providers at that moment, not when the factory is built. The static create only wraps the
 * two providers in a new factory and resolves neither.
 */
package com.lanvonex.mobile.cast;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CastControllerFactory implements Factory<CastController> {
  private final Provider<CastManager> castManagerProvider;

  private final Provider<CastHelper> playerControllerProvider;

  public CastControllerFactory(
      Provider<CastManager> castManagerProvider,
      Provider<CastHelper> playerControllerProvider) {
    this.castManagerProvider = castManagerProvider;
    this.playerControllerProvider = playerControllerProvider;
  }

  @Override
  public CastController get() {
    return new CastController(castManagerProvider.get(), playerControllerProvider.get());
  }

  public static Factory<CastController> create(
      Provider<CastManager> castManagerProvider,
      Provider<CastHelper> playerControllerProvider) {
    return new CastControllerFactory(castManagerProvider, playerControllerProvider);
  }
}
