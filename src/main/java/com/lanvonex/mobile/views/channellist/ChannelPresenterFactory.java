package com.lanvonex.mobile.views.channellist;

import app.base.core.data.ChannelData;
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;

/**
 * Each get() builds a new ProgramStreamInfoFactory from fresh get() calls on the three providers.
 */
public final class ChannelPresenterFactory implements e.b.d_2<ProgramStreamInfoFactory> {
  private final g.a.a<StreamInfoViewStateFactory> playerProvider;

  private final g.a.a<ChannelData> channelDataProvider;

  private final g.a.a<ChannelLogoUrlProvider> channelRepositoryProvider;

  public ChannelPresenterFactory(g.a.a<StreamInfoViewStateFactory> playerProvider,
      g.a.a<ChannelData> channelDataProvider,
      g.a.a<ChannelLogoUrlProvider> channelRepositoryProvider) {
    this.playerProvider = playerProvider;
    this.channelDataProvider = channelDataProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  public static e.b.d_2<ProgramStreamInfoFactory> create(
      g.a.a<StreamInfoViewStateFactory> playerProvider,
      g.a.a<ChannelData> channelDataProvider,
      g.a.a<ChannelLogoUrlProvider> channelRepositoryProvider) {
    return new ChannelPresenterFactory(playerProvider, channelDataProvider, channelRepositoryProvider);
  }

  @Override
  public ProgramStreamInfoFactory get() {
    // Argument order must match the ProgramStreamInfoFactory constructor; rely on the type
    // parameters, not the field names.
    return new ProgramStreamInfoFactory(playerProvider.get(), channelDataProvider.get(), channelRepositoryProvider.get());
  }
}
