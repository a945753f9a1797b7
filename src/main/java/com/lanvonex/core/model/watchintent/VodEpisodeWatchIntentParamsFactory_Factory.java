/*
 * Supplies VodEpisodeWatchIntentParamsFactory objects from two stored providers, one for
 * VodSeriesRepository and one for VodStatusRepository. Nothing is resolved when this factory is
 * built; each get() call pulls both dependencies and builds a new params factory.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class VodEpisodeWatchIntentParamsFactory_Factory implements Factory<VodEpisodeWatchIntentParamsFactory> {
  private final Provider<VodSeriesRepository> vodSeriesRepositoryProvider;

  private final Provider<VodStatusRepository> vodStatusRepositoryProvider;

  public VodEpisodeWatchIntentParamsFactory_Factory(
      Provider<VodSeriesRepository> vodSeriesRepositoryProvider,
      Provider<VodStatusRepository> vodStatusRepositoryProvider) {
    this.vodSeriesRepositoryProvider = vodSeriesRepositoryProvider;
    this.vodStatusRepositoryProvider = vodStatusRepositoryProvider;
  }

  /**
   * Static shortcut for the constructor; it returns a new factory on every call rather than a
   * shared one.
   */
  public static Factory<VodEpisodeWatchIntentParamsFactory> create(
      Provider<VodSeriesRepository> vodSeriesRepositoryProvider,
      Provider<VodStatusRepository> vodStatusRepositoryProvider) {
    return new VodEpisodeWatchIntentParamsFactory_Factory(vodSeriesRepositoryProvider, vodStatusRepositoryProvider);
  }

  @Override
  public VodEpisodeWatchIntentParamsFactory get() {
    // The series repository is requested before the status repository, matching the parameter
    // order of the target constructor.
    return new VodEpisodeWatchIntentParamsFactory(vodSeriesRepositoryProvider.get(), vodStatusRepositoryProvider.get());
  }
}
