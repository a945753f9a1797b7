package com.lanvonex.mobile.cast;

import android.content.Context;

import app.base.DefaultBrandConfig;

import inject.internal.d_2;

import g.a.a;

/**
 * Creates a new CastContextProvider on every get() from the context and brand config current at
 * that call. create() only wraps the providers.
 */
public final class CastHolderFactory implements d_2<CastContextProvider> {
  private final a<Context> contextProvider;

  private final a<DefaultBrandConfig> variantProvider;

  public CastHolderFactory(
      a<Context> contextProvider,
      a<DefaultBrandConfig> variantProvider) {
    this.contextProvider = contextProvider;
    this.variantProvider = variantProvider;
  }

  @Override
  public CastContextProvider get() {
    return new CastContextProvider(contextProvider.get(), variantProvider.get());
  }

  public static d_2<CastContextProvider> create(
      a<Context> contextProvider,
      a<DefaultBrandConfig> variantProvider) {
    return new CastHolderFactory(contextProvider, variantProvider);
  }
}
