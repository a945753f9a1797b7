/*
 * Supplies LivePlayableData.LivePlayableFactory objects for dependency injection. The factory
 * keeps a SessionRepository provider, and each get() call asks it for a repository and wraps that
 * in a new live playable factory.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.service.zapi.SessionRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class LivePlayableData_LivePlayableFactory_Factory implements Factory<LivePlayableData.LivePlayableFactory> {
  private final Provider<SessionRepository> serviceProvider;

  public LivePlayableData_LivePlayableFactory_Factory(Provider<SessionRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LivePlayableData.LivePlayableFactory get() {
    // No instance is kept, so two calls give two distinct factories.
    return new LivePlayableData.LivePlayableFactory(serviceProvider.get());
  }

  public static Factory<LivePlayableData.LivePlayableFactory> create(
      Provider<SessionRepository> serviceProvider) {
    return new LivePlayableData_LivePlayableFactory_Factory(serviceProvider);
  }
}
