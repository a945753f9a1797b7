/*
 * Builds a new CastRouteSelector from AppPreferences and LegalTextBuilder on each get call,
 * resolving both providers only then. Because get always calls new, two calls yield two separate
 * selectors. create just wraps the providers.
 */
package com.lanvonex.mobile.cast;

import app.base.AppPreferences;
import app.content.LegalTextBuilder;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CastHelperFactory implements Factory<CastRouteSelector> {
  private final Provider<AppPreferences> settingsProvider;

  private final Provider<LegalTextBuilder> stringsProvider;

  public CastHelperFactory(
      Provider<AppPreferences> settingsProvider, Provider<LegalTextBuilder> stringsProvider) {
    this.settingsProvider = settingsProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public CastRouteSelector get() {
    return new CastRouteSelector(settingsProvider.get(), stringsProvider.get());
  }

  public static Factory<CastRouteSelector> create(
      Provider<AppPreferences> settingsProvider, Provider<LegalTextBuilder> stringsProvider) {
    return new CastHelperFactory(settingsProvider, stringsProvider);
  }
}
