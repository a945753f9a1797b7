/*
 * Dagger factory for DataSourceSelectors, building each instance from ChannelListPresenter objects
 * taken from one stored provider.
 */
package com.lanvonex.mobile.views.channellist;

public final class ViewFactory implements dagger.internal.Factory<DataSourceSelectors> {
  private final javax.inject.Provider<ChannelListPresenter> controllerProvider;

  public ViewFactory(javax.inject.Provider<ChannelListPresenter> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static dagger.internal.Factory<DataSourceSelectors> create(javax.inject.Provider<ChannelListPresenter> controllerProvider) {
    return new ViewFactory(controllerProvider);
  }

  @Override
  public DataSourceSelectors get() {
    // The provider is called twice, once per argument; both arguments are the same presenter only
    // if that provider returns one shared instance.
    return new DataSourceSelectors(controllerProvider.get(), controllerProvider.get());
  }
}
