/*
 * Supplies ReplayPlayable.ReplayPlayableFactory objects for dependency injection. The stored
 * SessionRepository provider is queried on each get() call, and the repository it returns goes
 * into a newly built replay factory.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.service.zapi.SessionRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class ReplayPlayable_ReplayPlayableFactory_Factory implements Factory<ReplayPlayable.ReplayPlayableFactory> {
  private final Provider<SessionRepository> serviceProvider;

  public ReplayPlayable_ReplayPlayableFactory_Factory(Provider<SessionRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ReplayPlayable.ReplayPlayableFactory get() {
    // Each call builds a separate factory; none is reused.
    return new ReplayPlayable.ReplayPlayableFactory(serviceProvider.get());
  }

  public static Factory<ReplayPlayable.ReplayPlayableFactory> create(
      Provider<SessionRepository> serviceProvider) {
    return new ReplayPlayable_ReplayPlayableFactory_Factory(serviceProvider);
  }
}
