package com.lanvonex.mobile.cast;

import android.content.Context;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.content.LegalTextBuilder;
import app.storage2.SessionManager;

import inject.internal.d_2;

import g.a.a;

/**
 * Creates a new CastManager on every get(). The arguments follow the CastManager constructor, with
 * preferences before context, so keep all the lists aligned when adding a dependency.
 */
public final class CastManagerFactory implements d_2<CastManager> {
  private final a<AppPreferences> castSettingsProvider;

  private final a<Context> contextProvider;

  private final a<LegalTextBuilder> stringProvider;

  private final a<RecallTimer> utilProvider;

  private final a<SessionManager> watchProvider;

  private final a<AndroidOsProvider> appUtilProvider;

  private final a<DefaultBrandConfig> variantProvider;

  private final a<CastRouteSelector> routeUtilProvider;

  private final a<MediaRouterProvider> routeProviderSource;

  /**
   * Stores the providers only, and nothing is resolved until get().
   */
  public CastManagerFactory(
      a<AppPreferences> castSettingsProvider,
      a<Context> contextProvider,
      a<LegalTextBuilder> stringProvider,
      a<RecallTimer> utilProvider,
      a<SessionManager> watchProvider,
      a<AndroidOsProvider> appUtilProvider,
      a<DefaultBrandConfig> variantProvider,
      a<CastRouteSelector> routeUtilProvider,
      a<MediaRouterProvider> routeProviderSource) {
    this.castSettingsProvider = castSettingsProvider;
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.utilProvider = utilProvider;
    this.watchProvider = watchProvider;
    this.appUtilProvider = appUtilProvider;
    this.variantProvider = variantProvider;
    this.routeUtilProvider = routeUtilProvider;
    this.routeProviderSource = routeProviderSource;
  }

  @Override
  public CastManager get() {
    return new CastManager(
        castSettingsProvider.get(),
        contextProvider.get(),
        stringProvider.get(),
        utilProvider.get(),
        watchProvider.get(),
        appUtilProvider.get(),
        variantProvider.get(),
        routeUtilProvider.get(),
        routeProviderSource.get());
  }

  /**
   * Static entry point that mirrors the constructor parameter for parameter and in the same order.
   */
  public static d_2<CastManager> create(
      a<AppPreferences> castSettingsProvider,
      a<Context> contextProvider,
      a<LegalTextBuilder> stringProvider,
      a<RecallTimer> utilProvider,
      a<SessionManager> watchProvider,
      a<AndroidOsProvider> appUtilProvider,
      a<DefaultBrandConfig> variantProvider,
      a<CastRouteSelector> routeUtilProvider,
      a<MediaRouterProvider> routeProviderSource) {
    return new CastManagerFactory(
        castSettingsProvider,
        contextProvider,
        stringProvider,
        utilProvider,
        watchProvider,
        appUtilProvider,
        variantProvider,
        routeUtilProvider,
        routeProviderSource);
  }
}
