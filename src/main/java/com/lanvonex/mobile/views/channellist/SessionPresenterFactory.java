/*
 * Dagger factory that builds a ChannelListSelector, the type ControllerFactory wraps into a
 * presenter, from five dependencies: app preferences, network status, channel availability,
 * channel store and EPG repository. The constructor and create only keep the providers, deferring
 * resolution to get. Each get calls every provider once, in that order, and passes the results to
 * a new ChannelListSelector, so no selector is cached here.
 */
package com.lanvonex.mobile.views.channellist;

import app.base.AppPreferences;
import app.channel.data.ChannelAvailability;
import app.channel.data.ChannelStore;
import app.content.NetworkStatus;
import com.lanvonex.core.epg.EpgRepository;

public final class SessionPresenterFactory implements dagger.internal.Factory<ChannelListSelector> {
  private final javax.inject.Provider<AppPreferences> sessionProvider;

  private final javax.inject.Provider<NetworkStatus> userProvider;

  private final javax.inject.Provider<ChannelAvailability> channelProvider;

  private final javax.inject.Provider<ChannelStore> watchlistProvider;

  private final javax.inject.Provider<EpgRepository> epgProvider;

  public SessionPresenterFactory(javax.inject.Provider<AppPreferences> sessionProvider,
      javax.inject.Provider<NetworkStatus> userProvider, javax.inject.Provider<ChannelAvailability> channelProvider,
      javax.inject.Provider<ChannelStore> watchlistProvider, javax.inject.Provider<EpgRepository> epgProvider) {
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.channelProvider = channelProvider;
    this.watchlistProvider = watchlistProvider;
    this.epgProvider = epgProvider;
  }

  public static dagger.internal.Factory<ChannelListSelector> create(javax.inject.Provider<AppPreferences> sessionProvider,
      javax.inject.Provider<NetworkStatus> userProvider, javax.inject.Provider<ChannelAvailability> channelProvider,
      javax.inject.Provider<ChannelStore> watchlistProvider, javax.inject.Provider<EpgRepository> epgProvider) {
    return new SessionPresenterFactory(sessionProvider, userProvider, channelProvider, watchlistProvider, epgProvider);
  }

  @Override
  public ChannelListSelector get() {
    // Match arguments by Provider type, not by field name: userProvider carries NetworkStatus and
    // watchlistProvider carries ChannelStore.
    return new ChannelListSelector(sessionProvider.get(), userProvider.get(), channelProvider.get(), watchlistProvider.get(), epgProvider.get());
  }
}
