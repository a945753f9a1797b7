/*
 * Builds a new CastContextProvider from an Android Context and the DefaultBrandConfig on each get
 * call, resolving both providers only then. Two calls yield two separate instances. create just
 * wraps the providers without resolving them.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import app.base.DefaultBrandConfig;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CastHolderFactory implements Factory<CastContextProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<DefaultBrandConfig> variantProvider;

  public CastHolderFactory(
      Provider<Context> contextProvider,
      Provider<DefaultBrandConfig> variantProvider) {
    this.contextProvider = contextProvider;
    this.variantProvider = variantProvider;
  }

  @Override
  public CastContextProvider get() {
    return new CastContextProvider(contextProvider.get(), variantProvider.get());
  }

  public static Factory<CastContextProvider> create(
      Provider<Context> contextProvider,
      Provider<DefaultBrandConfig> variantProvider) {
    return new CastHolderFactory(contextProvider, variantProvider);
  }
}
