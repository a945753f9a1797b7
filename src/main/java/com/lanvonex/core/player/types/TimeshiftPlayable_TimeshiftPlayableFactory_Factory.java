/*
 * Supplies TimeshiftPlayable.TimeshiftPlayableFactory objects for dependency injection. create()
 * keeps a SessionRepository provider. Every get() call fetches a repository from that provider and
 * passes it to a newly constructed timeshift playable factory.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.service.zapi.SessionRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class TimeshiftPlayable_TimeshiftPlayableFactory_Factory implements Factory<TimeshiftPlayable.TimeshiftPlayableFactory> {
  private final Provider<SessionRepository> serviceProvider;

  public TimeshiftPlayable_TimeshiftPlayableFactory_Factory(Provider<SessionRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TimeshiftPlayable.TimeshiftPlayableFactory get() {
    // Builds a fresh factory per call; the provider alone decides whether the repository is
    // shared.
    return new TimeshiftPlayable.TimeshiftPlayableFactory(serviceProvider.get());
  }

  public static Factory<TimeshiftPlayable.TimeshiftPlayableFactory> create(
      Provider<SessionRepository> serviceProvider) {
    return new TimeshiftPlayable_TimeshiftPlayableFactory_Factory(serviceProvider);
  }
}
