/*
 * Dependency-injection factory for WatchManager. It keeps one Provider per constructor argument
 * and, on each get call, asks every provider for a value and passes the nine values to a new
 * WatchManager. Nothing is cached here, so repeated get calls give distinct managers, each with
 * its own playable, retry subscription, listeners and buffer size.
 */
package com.lanvonex.core.service.zapi;

import com.lanvonex.core.component.timeshift.TimeshiftState;
import com.lanvonex.core.player.telemetry.TelemetryReporter;
import com.lanvonex.core.player.types.TimeshiftPlayable;
import com.lanvonex.core.tracking.TrackingDispatcher;

import app.channel.data.ChannelData;
import app.player.source.StreamStartupTimeReporter;
import net.tortalix.ZapiErrorMapper;

import inject.internal.Factory;

public final class WatchManagerFactory implements Factory<WatchManager> {
  /**
   * Supplies the SessionRepository that WatchManager uses to create sessions, register timeshift
   * and send stop URLs; the same instance also builds its TimeshiftFactory.
   */
  private final javax.inject.Provider<SessionRepository> playerProvider;

  private final javax.inject.Provider<TimeshiftState> timeshiftProvider;

  private final javax.inject.Provider<ChannelData.ChannelDataBuilder> streamUrlResolverProvider;

  private final javax.inject.Provider<TrackingDispatcher> trackingProvider;

  private final javax.inject.Provider<StreamStartupTimeReporter> playerStateProvider;

  /**
   * Passed sixth, matching WatchManager's constructor, where the telemetry reporter comes before
   * the error handler and mapper, not in the order of its fields.
   */
  private final javax.inject.Provider<TelemetryReporter> telemetryProvider;

  private final javax.inject.Provider<ZapiErrorHandler> watchErrorProvider;

  private final javax.inject.Provider<ZapiErrorMapper> exceptionMapperProvider;

  private final javax.inject.Provider<TimeshiftPlayable.TimeshiftPlayableFactory> playerFactoryProvider;

  public WatchManagerFactory(
      javax.inject.Provider<SessionRepository> playerProvider,
      javax.inject.Provider<TimeshiftState> timeshiftProvider,
      javax.inject.Provider<ChannelData.ChannelDataBuilder> streamUrlResolverProvider,
      javax.inject.Provider<TrackingDispatcher> trackingProvider,
      javax.inject.Provider<StreamStartupTimeReporter> playerStateProvider,
      javax.inject.Provider<TelemetryReporter> telemetryProvider,
      javax.inject.Provider<ZapiErrorHandler> watchErrorProvider,
      javax.inject.Provider<ZapiErrorMapper> exceptionMapperProvider,
      javax.inject.Provider<TimeshiftPlayable.TimeshiftPlayableFactory> playerFactoryProvider) {
    this.playerProvider = playerProvider;
    this.timeshiftProvider = timeshiftProvider;
    this.streamUrlResolverProvider = streamUrlResolverProvider;
    this.trackingProvider = trackingProvider;
    this.playerStateProvider = playerStateProvider;
    this.telemetryProvider = telemetryProvider;
    this.watchErrorProvider = watchErrorProvider;
    this.exceptionMapperProvider = exceptionMapperProvider;
    this.playerFactoryProvider = playerFactoryProvider;
  }

  /**
   * Each call asks every provider once, in constructor order. Whether values such as
   * TimeshiftState are shared between managers depends on those providers, not on this factory.
   */
  @Override
  public WatchManager get() {
    return new WatchManager(
        playerProvider.get(),
        timeshiftProvider.get(),
        streamUrlResolverProvider.get(),
        trackingProvider.get(),
        playerStateProvider.get(),
        telemetryProvider.get(),
        watchErrorProvider.get(),
        exceptionMapperProvider.get(),
        playerFactoryProvider.get());
  }

  /**
   * Only wraps the nine providers without calling any of them; values are first requested when get
   * runs.
   */
  public static Factory<WatchManager> create(
      javax.inject.Provider<SessionRepository> playerProvider,
      javax.inject.Provider<TimeshiftState> timeshiftProvider,
      javax.inject.Provider<ChannelData.ChannelDataBuilder> streamUrlResolverProvider,
      javax.inject.Provider<TrackingDispatcher> trackingProvider,
      javax.inject.Provider<StreamStartupTimeReporter> playerStateProvider,
      javax.inject.Provider<TelemetryReporter> telemetryProvider,
      javax.inject.Provider<ZapiErrorHandler> watchErrorProvider,
      javax.inject.Provider<ZapiErrorMapper> exceptionMapperProvider,
      javax.inject.Provider<TimeshiftPlayable.TimeshiftPlayableFactory> playerFactoryProvider) {
    return new WatchManagerFactory(
        playerProvider,
        timeshiftProvider,
        streamUrlResolverProvider,
        trackingProvider,
        playerStateProvider,
        telemetryProvider,
        watchErrorProvider,
        exceptionMapperProvider,
        playerFactoryProvider);
  }
}
