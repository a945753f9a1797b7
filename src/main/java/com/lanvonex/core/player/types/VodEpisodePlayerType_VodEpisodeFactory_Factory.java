/*
 * Supplies VodEpisodePlayerType.VodEpisodeFactory objects for injection. It keeps a
 * SessionRepository provider and a VodStatusRepository provider. Each get() call takes one value
 * from each and builds a new episode factory from them.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.service.zapi.SessionRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class VodEpisodePlayerType_VodEpisodeFactory_Factory implements
    Factory<VodEpisodePlayerType.VodEpisodeFactory> {
  private final Provider<SessionRepository> serviceProvider;
  
  private final Provider<VodStatusRepository> vodProvider;

  public VodEpisodePlayerType_VodEpisodeFactory_Factory(Provider<SessionRepository> serviceProvider,
      Provider<VodStatusRepository> vodProvider) {
    this.serviceProvider = serviceProvider;
    this.vodProvider = vodProvider;
  }

  @Override
  public VodEpisodePlayerType.VodEpisodeFactory get() {
    // Both providers are queried on every call, session repository first and VOD status repository
    // second; the result is never stored here.
    return new VodEpisodePlayerType.VodEpisodeFactory(serviceProvider.get(), vodProvider.get());
  }

  public static Factory<VodEpisodePlayerType.VodEpisodeFactory> create(
      Provider<SessionRepository> serviceProvider, Provider<VodStatusRepository> vodProvider) {
    return new VodEpisodePlayerType_VodEpisodeFactory_Factory(serviceProvider, vodProvider);
  }
}
