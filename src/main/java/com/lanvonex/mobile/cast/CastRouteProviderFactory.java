package com.lanvonex.mobile.cast;

import android.content.Context;

import inject.internal.d_2;

import g.a.a;

/**
 * Creates a new MediaRouterProvider on every get() from the context current at that call.
 */
public final class CastRouteProviderFactory implements d_2<MediaRouterProvider> {
  private final a<Context> contextProvider;

  public CastRouteProviderFactory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRouterProvider get() {
    return new MediaRouterProvider(contextProvider.get());
  }

  public static d_2<MediaRouterProvider> create(a<Context> contextProvider) {
    return new CastRouteProviderFactory(contextProvider);
  }
}
