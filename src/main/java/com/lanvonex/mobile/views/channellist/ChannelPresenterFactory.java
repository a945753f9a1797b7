/*
 * Dagger factory that builds a ProgramStreamInfoFactory from three providers. The constructor and
 * create only store the providers. Each get resolves all three, in the order stream info view
 * state factory, channel data, logo URL provider, and constructs a new ProgramStreamInfoFactory.
 * Every call therefore returns a fresh instance, whose dependencies are shared or new only as
 * their own providers decide.
 */
package com.lanvonex.mobile.views.channellist;

import app.channel.ChannelsDataProvider;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;

public final class ChannelPresenterFactory implements dagger.internal.Factory<ProgramStreamInfoFactory> {
  private final javax.inject.Provider<StreamInfoViewStateFactory> playerProvider;

  private final javax.inject.Provider<ChannelsDataProvider> channelDataProvider;

  private final javax.inject.Provider<ChannelLogoUrlProvider> channelRepositoryProvider;

  public ChannelPresenterFactory(javax.inject.Provider<StreamInfoViewStateFactory> playerProvider,
      javax.inject.Provider<ChannelsDataProvider> channelDataProvider,
      javax.inject.Provider<ChannelLogoUrlProvider> channelRepositoryProvider) {
    this.playerProvider = playerProvider;
    this.channelDataProvider = channelDataProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  public static dagger.internal.Factory<ProgramStreamInfoFactory> create(
      javax.inject.Provider<StreamInfoViewStateFactory> playerProvider,
      javax.inject.Provider<ChannelsDataProvider> channelDataProvider,
      javax.inject.Provider<ChannelLogoUrlProvider> channelRepositoryProvider) {
    return new ChannelPresenterFactory(playerProvider, channelDataProvider, channelRepositoryProvider);
  }

  @Override
  public ProgramStreamInfoFactory get() {
    // Nothing is cached here; all three providers are asked again on every call.
    return new ProgramStreamInfoFactory(playerProvider.get(), channelDataProvider.get(), channelRepositoryProvider.get());
  }
}
