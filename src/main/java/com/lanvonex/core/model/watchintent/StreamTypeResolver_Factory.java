/*
 * Builds a StreamTypeResolver on demand: the constructor only keeps the CastWrapper provider, and
 * each get() call asks that provider for a CastWrapper and wraps it in a new resolver, so no
 * CastWrapper is needed before the first get().
 */
package com.lanvonex.core.model.watchintent;

import app.cast.CastWrapper;

import inject.internal.Factory;

import javax.inject.Provider;

public final class StreamTypeResolver_Factory implements Factory<StreamTypeResolver> {
  private final Provider<CastWrapper> castWrapperProvider;

  public StreamTypeResolver_Factory(Provider<CastWrapper> castWrapperProvider) {
    this.castWrapperProvider = castWrapperProvider;
  }

  public static Factory<StreamTypeResolver> create(Provider<CastWrapper> castWrapperProvider) {
    return new StreamTypeResolver_Factory(castWrapperProvider);
  }

  @Override
  public StreamTypeResolver get() {
    return new StreamTypeResolver(castWrapperProvider.get());
  }
}
