/*
 * Builds a new SessionManagerProvider around a CastContextProvider on each get call, resolving
 * that provider only then. create wraps the provider without resolving it.
 */
package com.lanvonex.mobile.cast;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CastRepositoryFactory implements Factory<SessionManagerProvider> {
  private final Provider<CastContextProvider> castHolderProvider;

  public CastRepositoryFactory(Provider<CastContextProvider> castHolderProvider) {
    this.castHolderProvider = castHolderProvider;
  }

  @Override
  public SessionManagerProvider get() {
    return new SessionManagerProvider(castHolderProvider.get());
  }

  public static Factory<SessionManagerProvider> create(Provider<CastContextProvider> castHolderProvider) {
    return new CastRepositoryFactory(castHolderProvider);
  }
}
