package com.lanvonex.mobile.views.channellist;

import app.base.AppPreferences;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelStore;
import app.content.NetworkStatus;
import com.lanvonex.core.epg.EpgRepository;

/**
 * Each get() builds a new ChannelListSelector with one value from every provider; nothing is
 * cached here.
 */
public final class SessionPresenterFactory implements e.b.d_2<ChannelListSelector> {
  private final g.a.a<AppPreferences> sessionProvider;

  private final g.a.a<NetworkStatus> userProvider;

  private final g.a.a<ChannelAvailability> channelProvider;

  private final g.a.a<ChannelStore> watchlistProvider;

  private final g.a.a<EpgRepository> epgProvider;

  public SessionPresenterFactory(g.a.a<AppPreferences> sessionProvider,
      g.a.a<NetworkStatus> userProvider, g.a.a<ChannelAvailability> channelProvider,
      g.a.a<ChannelStore> watchlistProvider, g.a.a<EpgRepository> epgProvider) {
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.channelProvider = channelProvider;
    this.watchlistProvider = watchlistProvider;
    this.epgProvider = epgProvider;
  }

  public static e.b.d_2<ChannelListSelector> create(g.a.a<AppPreferences> sessionProvider,
      g.a.a<NetworkStatus> userProvider, g.a.a<ChannelAvailability> channelProvider,
      g.a.a<ChannelStore> watchlistProvider, g.a.a<EpgRepository> epgProvider) {
    return new SessionPresenterFactory(sessionProvider, userProvider, channelProvider, watchlistProvider, epgProvider);
  }

  @Override
  public ChannelListSelector get() {
    // Argument order must match ChannelListSelector's constructor. The field names do not describe
    // the held types, so go by the type parameters.
    return new ChannelListSelector(sessionProvider.get(), userProvider.get(), channelProvider.get(), watchlistProvider.get(), epgProvider.get());
  }
}
