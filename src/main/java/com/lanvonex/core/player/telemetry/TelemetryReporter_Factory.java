/*
 * Builds TelemetryReporter instances from seven injected providers. The static create method
 * stores the providers in a new factory. Each get() call then pulls one value from every provider
 * and passes them, in a fixed order, to the TelemetryReporter constructor. The factory itself
 * keeps no reporter, so every get() yields a new one.
 */
package com.lanvonex.core.player.telemetry;

import android.content.Context;

import androidx.work.WorkManager;

import app.base.DefaultBrandConfig;
import app.content.Clock;
import app.content.VersionProvider;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.model.DeviceIdentifier;

import inject.internal.Factory;

import javax.inject.Provider;

public final class TelemetryReporter_Factory implements Factory<TelemetryReporter> {
  private final Provider<Context> contextProvider;

  /**
   * Holds the VersionProvider source, which becomes the reporter's second constructor argument.
   */
  private final Provider<VersionProvider> settingsProvider;

  private final Provider<AndroidOsProvider> utilProvider;

  private final Provider<DeviceIdentifier> deviceIdentifierProvider;

  /**
   * Holds the DefaultBrandConfig source, passed fifth.
   */
  private final Provider<DefaultBrandConfig> apiProvider;

  /**
   * Holds the Clock source, passed sixth, just before the WorkManager.
   */
  private final Provider<Clock> storeProvider;

  private final Provider<WorkManager> workManagerProvider;

  public TelemetryReporter_Factory(Provider<Context> contextProvider,
      Provider<VersionProvider> settingsProvider,
      Provider<AndroidOsProvider> utilProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider,
      Provider<DefaultBrandConfig> apiProvider,
      Provider<Clock> storeProvider, Provider<WorkManager> workManagerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.utilProvider = utilProvider;
    this.deviceIdentifierProvider = deviceIdentifierProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public TelemetryReporter get() {
    // Argument order must match the TelemetryReporter constructor: context, version provider, OS
    // provider, device identifier, brand config, clock, work manager. Every provider is asked
    // again on each call, so the reporter receives whatever instances the providers return at that
    // moment.
    return new TelemetryReporter(contextProvider.get(), settingsProvider.get(), utilProvider.get(), deviceIdentifierProvider.get(), apiProvider.get(), storeProvider.get(), workManagerProvider.get());
  }

  public static Factory<TelemetryReporter> create(Provider<Context> contextProvider,
      Provider<VersionProvider> settingsProvider,
      Provider<AndroidOsProvider> utilProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider,
      Provider<DefaultBrandConfig> apiProvider,
      Provider<Clock> storeProvider, Provider<WorkManager> workManagerProvider) {
    // Returns a separate factory per call; the providers are shared, not the factory.
    return new TelemetryReporter_Factory(contextProvider, settingsProvider, utilProvider, deviceIdentifierProvider, apiProvider, storeProvider, workManagerProvider);
  }
}
