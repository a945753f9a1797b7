/*
 * Factory that builds a new AppboyTracking2 on each get from an AppboyTracking, the session
 * tracking values and the brand config.
 */
package com.lanvonex.core.tracking;

import inject.internal.Factory;

import javax.inject.Provider;

public final class TrackingHubFactory implements Factory<AppboyTracking2> {
  private final Provider<AppboyTracking> appboyTrackerProvider;
  private final Provider<com.lanvonex.core.tracking.SessionTrackingValues> trackingConfigProvider;
  private final Provider<app.base.DefaultBrandConfig> appSettingsProvider;
  public TrackingHubFactory(final Provider<AppboyTracking> appboyTrackerProvider, final Provider<com.lanvonex.core.tracking.SessionTrackingValues> trackingConfigProvider, final Provider<app.base.DefaultBrandConfig> appSettingsProvider) {
	    this.appboyTrackerProvider = appboyTrackerProvider;
	    this.trackingConfigProvider = trackingConfigProvider;
	    this.appSettingsProvider = appSettingsProvider;
  }
  /**
   * Static helper that only wraps the constructor.
   */
  public static Factory<AppboyTracking2> create(final Provider<AppboyTracking> appboyTrackerProvider, final Provider<com.lanvonex.core.tracking.SessionTrackingValues> trackingConfigProvider, final Provider<app.base.DefaultBrandConfig> appSettingsProvider) {
	    return new TrackingHubFactory(appboyTrackerProvider, trackingConfigProvider, appSettingsProvider);
  }
  @Override
  public AppboyTracking2 get() {
	    // Fed by AppboyTrackingFactory, each call here also makes a new AppboyTracking, whose push
	    // flag is read from the brand config at that time.
	    return new AppboyTracking2(appboyTrackerProvider.get(), trackingConfigProvider.get(), appSettingsProvider.get());
  }
}
