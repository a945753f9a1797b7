/*
 * Supplies VodMoviePlayerType.VodMovieFactory objects for injection. A SessionRepository provider
 * and a VodStatusRepository provider are stored by create(). Each get() call fetches one value
 * from each and builds a new movie factory.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.service.zapi.SessionRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class VodMoviePlayerType_VodMovieFactory_Factory implements Factory<VodMoviePlayerType.VodMovieFactory> {
  private final Provider<SessionRepository> serviceProvider;

  private final Provider<VodStatusRepository> vodProvider;

  public VodMoviePlayerType_VodMovieFactory_Factory(Provider<SessionRepository> serviceProvider,
      Provider<VodStatusRepository> vodProvider) {
    this.serviceProvider = serviceProvider;
    this.vodProvider = vodProvider;
  }

  @Override
  public VodMoviePlayerType.VodMovieFactory get() {
    // Values come fresh from both providers per call, session repository before VOD status
    // repository, and no factory is kept.
    return new VodMoviePlayerType.VodMovieFactory(serviceProvider.get(), vodProvider.get());
  }

  public static Factory<VodMoviePlayerType.VodMovieFactory> create(
      Provider<SessionRepository> serviceProvider, Provider<VodStatusRepository> vodProvider) {
    return new VodMoviePlayerType_VodMovieFactory_Factory(serviceProvider, vodProvider);
  }
}
