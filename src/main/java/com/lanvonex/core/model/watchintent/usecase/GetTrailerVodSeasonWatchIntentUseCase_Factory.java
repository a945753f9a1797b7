/*
 * Produces a GetTrailerVodSeasonWatchIntentUseCase by combining a VodSeriesRepository with a
 * VodTrailerInfo.Factory, both obtained through Providers held since construction. They are
 * resolved only inside get(), each time it is called.
 */
package com.lanvonex.core.model.watchintent.usecase;

import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository;
import com.lanvonex.core.model.VodTrailerInfo;

import inject.internal.Factory;

import javax.inject.Provider;

public final class GetTrailerVodSeasonWatchIntentUseCase_Factory implements Factory<GetTrailerVodSeasonWatchIntentUseCase> {
  private final Provider<VodSeriesRepository> vodSeriesRepositoryProvider;

  private final Provider<VodTrailerInfo.Factory> factoryProvider;

  public GetTrailerVodSeasonWatchIntentUseCase_Factory(
      Provider<VodSeriesRepository> vodSeriesRepositoryProvider,
      Provider<VodTrailerInfo.Factory> factoryProvider) {
    this.vodSeriesRepositoryProvider = vodSeriesRepositoryProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GetTrailerVodSeasonWatchIntentUseCase get() {
    // The series repository is fetched first and the trailer-info factory second, matching the
    // constructor's parameter order; a failure in the first Provider stops the second from being
    // queried.
    return new GetTrailerVodSeasonWatchIntentUseCase(vodSeriesRepositoryProvider.get(), factoryProvider.get());
  }

  public static Factory<GetTrailerVodSeasonWatchIntentUseCase> create(
      Provider<VodSeriesRepository> vodSeriesRepositoryProvider,
      Provider<VodTrailerInfo.Factory> factoryProvider) {
    return new GetTrailerVodSeasonWatchIntentUseCase_Factory(vodSeriesRepositoryProvider, factoryProvider);
  }
}
