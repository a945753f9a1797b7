package com.lanvonex.mobile.views.channellist;

public final class ViewFactory implements e.b.d_2<DataSourceSelectors> {
  private final g.a.a<ChannelListPresenter> controllerProvider;

  public ViewFactory(g.a.a<ChannelListPresenter> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static e.b.d_2<DataSourceSelectors> create(g.a.a<ChannelListPresenter> controllerProvider) {
    return new ViewFactory(controllerProvider);
  }

  @Override
  public DataSourceSelectors get() {
    // Both arguments come from separate get() calls on the same provider.
    return new DataSourceSelectors(controllerProvider.get(), controllerProvider.get());
  }
}
