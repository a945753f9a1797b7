/*
 * Factory that creates a new AppboyTracking on every get from a context, a LegalTextBuilder and
 * the brand config.
 */
package com.lanvonex.core.tracking;

import inject.internal.Factory;

import javax.inject.Provider;

public final class AppboyTrackingFactory implements Factory<AppboyTracking> {
  private final Provider<android.content.Context> contextProvider;
  private final Provider<app.content.LegalTextBuilder> eventNamesProvider;
  private final Provider<app.base.DefaultBrandConfig> appSettingsProvider;
  public AppboyTrackingFactory(final Provider<android.content.Context> contextProvider, final Provider<app.content.LegalTextBuilder> eventNamesProvider, final Provider<app.base.DefaultBrandConfig> appSettingsProvider) {
	    this.contextProvider = contextProvider;
	    this.eventNamesProvider = eventNamesProvider;
	    this.appSettingsProvider = appSettingsProvider;
  }
  public static Factory<AppboyTracking> create(final Provider<android.content.Context> contextProvider, final Provider<app.content.LegalTextBuilder> eventNamesProvider, final Provider<app.base.DefaultBrandConfig> appSettingsProvider) {
	    return new AppboyTrackingFactory(contextProvider, eventNamesProvider, appSettingsProvider);
  }
  /**
   * AppboyTracking's constructor is package-private, so this static method in the same package
   * lets callers build one from plain values instead of providers.
   */
  public static AppboyTracking newInstance(final android.content.Context context, final app.content.LegalTextBuilder legalTextBuilder, final app.base.DefaultBrandConfig appSettings) {
	    return new AppboyTracking(context, legalTextBuilder, appSettings);
  }
  @Override
  public AppboyTracking get() {
	    // Providers are asked in constructor order and the result goes through newInstance, so
	    // both construction paths behave the same.
	    return newInstance(contextProvider.get(), eventNamesProvider.get(), appSettingsProvider.get());
  }
}
