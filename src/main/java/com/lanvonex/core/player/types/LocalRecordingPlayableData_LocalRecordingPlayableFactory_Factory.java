/*
 * Supplies LocalRecordingPlayableData.LocalRecordingPlayableFactory objects for injection. It
 * keeps two providers, one for the SessionRepository and one for the
 * OfflineMetadataDataSourceProvider. Each get() call draws one value from each and constructs a
 * new factory from them.
 */
package com.lanvonex.core.player.types;

import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider;
import com.lanvonex.core.service.zapi.SessionRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class LocalRecordingPlayableData_LocalRecordingPlayableFactory_Factory implements
    Factory<LocalRecordingPlayableData.LocalRecordingPlayableFactory> {
  private final Provider<SessionRepository> serviceProvider;

  private final Provider<OfflineMetadataDataSourceProvider> metadataProvider;

  public LocalRecordingPlayableData_LocalRecordingPlayableFactory_Factory(Provider<SessionRepository> serviceProvider,
      Provider<OfflineMetadataDataSourceProvider> metadataProvider) {
    this.serviceProvider = serviceProvider;
    this.metadataProvider = metadataProvider;
  }

  @Override
  public LocalRecordingPlayableData.LocalRecordingPlayableFactory get() {
    // Both providers are queried on every call, session repository first and metadata source
    // second, so the new factory gets whatever they return at that time.
    return new LocalRecordingPlayableData.LocalRecordingPlayableFactory(serviceProvider.get(), metadataProvider.get());
  }

  public static Factory<LocalRecordingPlayableData.LocalRecordingPlayableFactory> create(
      Provider<SessionRepository> serviceProvider,
      Provider<OfflineMetadataDataSourceProvider> metadataProvider) {
    // Each create() call yields an independent factory holding the given pair of providers.
    return new LocalRecordingPlayableData_LocalRecordingPlayableFactory_Factory(serviceProvider, metadataProvider);
  }
}
