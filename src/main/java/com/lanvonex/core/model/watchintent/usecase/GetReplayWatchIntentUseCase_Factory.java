/*
 * Builds a GetReplayWatchIntentUseCase on demand, resolving its ZapiEpgDataSource through the
 * stored Provider inside get(), which lets the factory exist before the data source can be
 * created.
 */
package com.lanvonex.core.model.watchintent.usecase;

import com.lanvonex.core.epg.ZapiEpgDataSource;

import inject.internal.Factory;

import javax.inject.Provider;

public final class GetReplayWatchIntentUseCase_Factory implements Factory<GetReplayWatchIntentUseCase> {
  private final Provider<ZapiEpgDataSource> zapiEpgDataSourceProvider;

  public GetReplayWatchIntentUseCase_Factory(
      Provider<ZapiEpgDataSource> zapiEpgDataSourceProvider) {
    this.zapiEpgDataSourceProvider = zapiEpgDataSourceProvider;
  }

  @Override
  public GetReplayWatchIntentUseCase get() {
    // Every call creates a new use case; whether data sources are shared follows from the
    // Provider's own scoping, not from this class.
    return new GetReplayWatchIntentUseCase(zapiEpgDataSourceProvider.get());
  }

  public static Factory<GetReplayWatchIntentUseCase> create(
      Provider<ZapiEpgDataSource> zapiEpgDataSourceProvider) {
    return new GetReplayWatchIntentUseCase_Factory(zapiEpgDataSourceProvider);
  }
}
