/*
 * Factory that builds an AdjustTracking from five providers: Android context, device identifier,
 * session tracking values, brand config and app preferences. Each get asks every provider once and
 * constructs a new instance, so calls share objects only when the providers themselves return
 * shared ones.
 */
package com.lanvonex.core.tracking;

import inject.internal.Factory;

import javax.inject.Provider;

public final class AdjustTrackingFactory implements Factory<AdjustTracking> {
  private final Provider<android.content.Context> contextProvider;
  private final Provider<com.lanvonex.core.model.DeviceIdentifier> deviceIdentifierProvider;
  private final Provider<com.lanvonex.core.tracking.SessionTrackingValues> trackingConfigProvider;
  private final Provider<app.base.DefaultBrandConfig> appSettingsProvider;
  private final Provider<app.base.AppPreferences> clientProvider;
  public AdjustTrackingFactory(final Provider<android.content.Context> contextProvider, final Provider<com.lanvonex.core.model.DeviceIdentifier> deviceIdentifierProvider, final Provider<com.lanvonex.core.tracking.SessionTrackingValues> trackingConfigProvider, final Provider<app.base.DefaultBrandConfig> appSettingsProvider, final Provider<app.base.AppPreferences> clientProvider) {
	    this.contextProvider = contextProvider;
	    this.deviceIdentifierProvider = deviceIdentifierProvider;
	    this.trackingConfigProvider = trackingConfigProvider;
	    this.appSettingsProvider = appSettingsProvider;
	    this.clientProvider = clientProvider;
  }
  /**
   * Static helper that only calls the constructor; its parameters are in the constructor's order.
   */
  public static Factory<AdjustTracking> create(final Provider<android.content.Context> contextProvider, final Provider<com.lanvonex.core.model.DeviceIdentifier> deviceIdentifierProvider, final Provider<com.lanvonex.core.tracking.SessionTrackingValues> trackingConfigProvider, final Provider<app.base.DefaultBrandConfig> appSettingsProvider, final Provider<app.base.AppPreferences> clientProvider) {
	    return new AdjustTrackingFactory(contextProvider, deviceIdentifierProvider, trackingConfigProvider, appSettingsProvider, clientProvider);
  }
  @Override
  public AdjustTracking get() {
	    // Arguments follow the AdjustTracking constructor's order, and Java evaluates them left to
	    // right, so a provider that throws stops the later ones from being asked.
	    return new AdjustTracking(contextProvider.get(), deviceIdentifierProvider.get(), trackingConfigProvider.get(), appSettingsProvider.get(), clientProvider.get());
  }
}
