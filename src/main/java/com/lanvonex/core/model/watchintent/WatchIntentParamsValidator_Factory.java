/*
 * Supplies WatchIntentParamsValidator objects built from four dependencies: ChannelStore,
 * ProgramAvailabilityChecker, NetworkStatus and ChannelAvailability. The constructor and create
 * only keep the providers; each get() asks all four, in that order, and passes the results to a
 * new validator.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.util.ProgramAvailabilityChecker;

import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelStore;
import app.content.NetworkStatus;

import inject.internal.Factory;

import javax.inject.Provider;

public final class WatchIntentParamsValidator_Factory implements Factory<WatchIntentParamsValidator> {
  private final Provider<ChannelStore> channelsDataSourceProvider;

  /**
   * Holds the ProgramAvailabilityChecker provider; the field name does not match the type.
   */
  private final Provider<ProgramAvailabilityChecker> programInfoHelperProvider;

  /**
   * Supplies NetworkStatus despite the connectivity name.
   */
  private final Provider<NetworkStatus> connectivityProvider;

  private final Provider<ChannelAvailability> channelFieldProvider;

  public WatchIntentParamsValidator_Factory(Provider<ChannelStore> channelsDataSourceProvider,
      Provider<ProgramAvailabilityChecker> programInfoHelperProvider,
      Provider<NetworkStatus> connectivityProvider,
      Provider<ChannelAvailability> channelFieldProvider) {
    this.channelsDataSourceProvider = channelsDataSourceProvider;
    this.programInfoHelperProvider = programInfoHelperProvider;
    this.connectivityProvider = connectivityProvider;
    this.channelFieldProvider = channelFieldProvider;
  }

  /**
   * Returns a new factory on each call; the parameter order matches the constructor, and since all
   * four generic types differ, a mismatch is a compile error.
   */
  public static Factory<WatchIntentParamsValidator> create(
      Provider<ChannelStore> channelsDataSourceProvider,
      Provider<ProgramAvailabilityChecker> programInfoHelperProvider,
      Provider<NetworkStatus> connectivityProvider,
      Provider<ChannelAvailability> channelFieldProvider) {
    return new WatchIntentParamsValidator_Factory(channelsDataSourceProvider, programInfoHelperProvider, connectivityProvider, channelFieldProvider);
  }

  @Override
  public WatchIntentParamsValidator get() {
    return new WatchIntentParamsValidator(channelsDataSourceProvider.get(), programInfoHelperProvider.get(), connectivityProvider.get(), channelFieldProvider.get());
  }
}
