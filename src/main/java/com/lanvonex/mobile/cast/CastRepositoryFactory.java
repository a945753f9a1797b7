package com.lanvonex.mobile.cast;

import inject.internal.d_2;

import g.a.a;

/**
 * Each get() builds a new SessionManagerProvider around the CastContextProvider the provider
 * returns at that call.
 */
public final class CastRepositoryFactory implements d_2<SessionManagerProvider> {
  private final a<CastContextProvider> castHolderProvider;

  public CastRepositoryFactory(a<CastContextProvider> castHolderProvider) {
    this.castHolderProvider = castHolderProvider;
  }

  @Override
  public SessionManagerProvider get() {
    return new SessionManagerProvider(castHolderProvider.get());
  }

  public static d_2<SessionManagerProvider> create(a<CastContextProvider> castHolderProvider) {
    return new CastRepositoryFactory(castHolderProvider);
  }
}
