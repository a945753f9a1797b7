/*
 * Supplies AvodPlayableData.AvodPlayableFactory objects for dependency injection. create() wraps a
 * SessionRepository provider. Each get() call builds a new factory from the repository that this
 * provider returns at that moment.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.service.zapi.SessionRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class AvodPlayableData_AvodPlayableFactory_Factory implements Factory<AvodPlayableData.AvodPlayableFactory> {
  private final Provider<SessionRepository> serviceProvider;

  public AvodPlayableData_AvodPlayableFactory_Factory(Provider<SessionRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AvodPlayableData.AvodPlayableFactory get() {
    return new AvodPlayableData.AvodPlayableFactory(serviceProvider.get());
  }

  public static Factory<AvodPlayableData.AvodPlayableFactory> create(
      Provider<SessionRepository> serviceProvider) {
    // Returns a new wrapper on every call; nothing is cached here.
    return new AvodPlayableData_AvodPlayableFactory_Factory(serviceProvider);
  }
}
