package com.lanvonex.mobile.views.channellist;

/**
 * Each get() wraps one ChannelListSelector from the provider in a new ChannelListPresenter.
 */
public final class ControllerFactory implements e.b.d_2<ChannelListPresenter> {
  private final g.a.a<ChannelListSelector> presenterProvider;

  public ControllerFactory(g.a.a<ChannelListSelector> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static e.b.d_2<ChannelListPresenter> create(g.a.a<ChannelListSelector> presenterProvider) {
    return new ControllerFactory(presenterProvider);
  }

  @Override
  public ChannelListPresenter get() {
    return new ChannelListPresenter(presenterProvider.get());
  }
}
