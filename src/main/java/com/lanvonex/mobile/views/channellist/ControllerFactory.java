/*
 * Dagger factory for ChannelListPresenter: it keeps one ChannelListSelector provider and, on each
 * get, takes a selector from it and wraps it in a new presenter; create is a static shortcut to
 * the constructor.
 */
package com.lanvonex.mobile.views.channellist;

public final class ControllerFactory implements dagger.internal.Factory<ChannelListPresenter> {
  private final javax.inject.Provider<ChannelListSelector> presenterProvider;

  public ControllerFactory(javax.inject.Provider<ChannelListSelector> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.internal.Factory<ChannelListPresenter> create(javax.inject.Provider<ChannelListSelector> presenterProvider) {
    return new ControllerFactory(presenterProvider);
  }

  @Override
  public ChannelListPresenter get() {
    return new ChannelListPresenter(presenterProvider.get());
  }
}
