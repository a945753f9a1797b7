/*
 * Builds a CastManager from nine injected dependencies: preferences, Context, LegalTextBuilder,
 * RecallTimer, SessionManager, AndroidOsProvider, DefaultBrandConfig, CastRouteSelector and
 * MediaRouterProvider. The providers are stored unresolved. Each get call resolves all of them and
 * returns a new CastManager, so one shared instance has to come from however this factory is used.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.android.coremodule.util.RecallTimer;

import app.base.AppPreferences;
import app.base.DefaultBrandConfig;
import app.content.LegalTextBuilder;
import app.storage2.SessionManager;

import inject.internal.Factory;

import javax.inject.Provider;

public final class CastManagerFactory implements Factory<CastManager> {
  /**
   * Each provider is held as given. The order of the fields matches the CastManager constructor's
   * parameters, which get follows when it passes them on.
   */
  private final Provider<AppPreferences> castSettingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LegalTextBuilder> stringProvider;

  private final Provider<RecallTimer> utilProvider;

  private final Provider<SessionManager> watchProvider;

  private final Provider<AndroidOsProvider> appUtilProvider;

  private final Provider<DefaultBrandConfig> variantProvider;

  private final Provider<CastRouteSelector> routeUtilProvider;

  private final Provider<MediaRouterProvider> routeProviderSource;

  public CastManagerFactory(
      Provider<AppPreferences> castSettingsProvider,
      Provider<Context> contextProvider,
      Provider<LegalTextBuilder> stringProvider,
      Provider<RecallTimer> utilProvider,
      Provider<SessionManager> watchProvider,
      Provider<AndroidOsProvider> appUtilProvider,
      Provider<DefaultBrandConfig> variantProvider,
      Provider<CastRouteSelector> routeUtilProvider,
      Provider<MediaRouterProvider> routeProviderSource) {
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

  /**
   * Resolves all nine providers on every call, in constructor-parameter order. If any provider
   * fails, no CastManager is built.
   */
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
   * The static entry point. It keeps the nine providers in the same order and resolves none of
   * them until get.
   */
  public static Factory<CastManager> create(
      Provider<AppPreferences> castSettingsProvider,
      Provider<Context> contextProvider,
      Provider<LegalTextBuilder> stringProvider,
      Provider<RecallTimer> utilProvider,
      Provider<SessionManager> watchProvider,
      Provider<AndroidOsProvider> appUtilProvider,
      Provider<DefaultBrandConfig> variantProvider,
      Provider<CastRouteSelector> routeUtilProvider,
      Provider<MediaRouterProvider> routeProviderSource) {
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
