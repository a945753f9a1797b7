package com.lanvonex.mobile.cast;

import app.base.AppPreferences;
import app.content.LegalTextBuilder;

import inject.internal.d_2;

import g.a.a;

/**
 * Builds a new CastRouteSelector on every get(), taking preferences and strings from their
 * providers at that moment. create() is the static entry point.
 */
public final class CastHelperFactory implements d_2<CastRouteSelector> {
  private final a<AppPreferences> settingsProvider;

  private final a<LegalTextBuilder> stringsProvider;

  public CastHelperFactory(
      a<AppPreferences> settingsProvider, a<LegalTextBuilder> stringsProvider) {
    this.settingsProvider = settingsProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public CastRouteSelector get() {
    return new CastRouteSelector(settingsProvider.get(), stringsProvider.get());
  }

  public static d_2<CastRouteSelector> create(
      a<AppPreferences> settingsProvider, a<LegalTextBuilder> stringsProvider) {
    return new CastHelperFactory(settingsProvider, stringsProvider);
  }
}
