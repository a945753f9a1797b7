/*
 * Injection factory that builds a new ZapiService.Builder from the provider's current Context on
 * every get call; nothing is cached, and create only wraps the provider.
 */
package com.lanvonex.core.service;

import android.content.Context;

import inject.internal.Factory;

import javax.inject.Provider;

public final class ZapiServiceFactory implements Factory<ZapiService.FavoritesUpdater> {
  private final Provider<Context> contextProvider;

  public ZapiServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ZapiService.Builder get() {
    return new ZapiService.Builder(contextProvider.get());
  }

  public static Factory<ZapiService.FavoritesUpdater> create(Provider<Context> contextProvider) {
    return new ZapiServiceFactory(contextProvider);
  }
}
