/*
 * Supplies RecordingPlayable.RecordingPlayableFactory objects for injection. It keeps a
 * SessionRepository provider and a TimeUtils provider, and each get() call combines one value from
 * each into a new factory.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.util.TimeUtils;

import inject.internal.Factory;

import javax.inject.Provider;

public final class RecordingPlayable_RecordingPlayableFactory_Factory implements Factory<RecordingPlayable.RecordingPlayableFactory> {
  private final Provider<SessionRepository> serviceProvider;

  private final Provider<TimeUtils> utilProvider;

  public RecordingPlayable_RecordingPlayableFactory_Factory(Provider<SessionRepository> serviceProvider,
      Provider<TimeUtils> utilProvider) {
    this.serviceProvider = serviceProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public RecordingPlayable.RecordingPlayableFactory get() {
    // Both providers are queried afresh per call, repository first and TimeUtils second, so no
    // value is held between calls.
    return new RecordingPlayable.RecordingPlayableFactory(serviceProvider.get(), utilProvider.get());
  }

  public static Factory<RecordingPlayable.RecordingPlayableFactory> create(
      Provider<SessionRepository> serviceProvider,
      Provider<TimeUtils> utilProvider) {
    return new RecordingPlayable_RecordingPlayableFactory_Factory(serviceProvider, utilProvider);
  }
}
