/*
 * Builds a new MediaRouterProvider from an Android Context on each get call, resolving the Context
 * provider only then. create just wraps the provider.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CastRouteProviderFactory implements Factory<MediaRouterProvider> {
  private final Provider<Context> contextProvider;

  public CastRouteProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRouterProvider get() {
    return new MediaRouterProvider(contextProvider.get());
  }

  public static Factory<MediaRouterProvider> create(Provider<Context> contextProvider) {
    return new CastRouteProviderFactory(contextProvider);
  }
}
