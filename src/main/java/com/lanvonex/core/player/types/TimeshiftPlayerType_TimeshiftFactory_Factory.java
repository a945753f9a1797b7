/*
 * Supplies TimeshiftPlayerType.TimeshiftFactory objects for dependency injection. The factory
 * keeps only a SessionRepository provider. Each get() call asks that provider for a repository and
 * wraps the result in a new TimeshiftFactory.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.service.zapi.SessionRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class TimeshiftPlayerType_TimeshiftFactory_Factory implements
    Factory<TimeshiftPlayerType.TimeshiftFactory> {
  private final Provider<SessionRepository> serviceProvider;

  public TimeshiftPlayerType_TimeshiftFactory_Factory(Provider<SessionRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TimeshiftPlayerType.TimeshiftFactory get() {
    // Nothing is cached, so each call returns a distinct TimeshiftFactory.
    return new TimeshiftPlayerType.TimeshiftFactory(serviceProvider.get());
  }

  public static Factory<TimeshiftPlayerType.TimeshiftFactory> create(
      Provider<SessionRepository> serviceProvider) {
    return new TimeshiftPlayerType_TimeshiftFactory_Factory(serviceProvider);
  }
}
