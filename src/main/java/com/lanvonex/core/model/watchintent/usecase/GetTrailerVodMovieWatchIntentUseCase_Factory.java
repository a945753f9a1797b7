/*
 * Builds a GetTrailerVodMovieWatchIntentUseCase from two lazily resolved dependencies: a
 * VodMovieRepository and a VodTrailerInfo.Factory. Both Providers are stored at construction, and
 * neither is queried until get() runs, so the factory can be wired before either dependency
 * exists.
 */
package com.lanvonex.core.model.watchintent.usecase;

import com.lanvonex.core.component.hub.vod.action.VodMovieRepository;
import com.lanvonex.core.model.VodTrailerInfo;

import inject.internal.Factory;

import javax.inject.Provider;

public final class GetTrailerVodMovieWatchIntentUseCase_Factory implements Factory<GetTrailerVodMovieWatchIntentUseCase> {
  private final Provider<VodMovieRepository> vodMovieRepositoryProvider;

  private final Provider<VodTrailerInfo.Factory> vodTrailerInfoFactoryProvider;

  public GetTrailerVodMovieWatchIntentUseCase_Factory(
      Provider<VodMovieRepository> vodMovieRepositoryProvider,
      Provider<VodTrailerInfo.Factory> vodTrailerInfoFactoryProvider) {
    this.vodMovieRepositoryProvider = vodMovieRepositoryProvider;
    this.vodTrailerInfoFactoryProvider = vodTrailerInfoFactoryProvider;
  }

  @Override
  public GetTrailerVodMovieWatchIntentUseCase get() {
    // The repository is resolved before the trailer-info factory, and they are passed in that
    // order; if the first Provider throws, the second is never called and no use case is returned.
    return new GetTrailerVodMovieWatchIntentUseCase(vodMovieRepositoryProvider.get(), vodTrailerInfoFactoryProvider.get());
  }

  public static Factory<GetTrailerVodMovieWatchIntentUseCase> create(
      Provider<VodMovieRepository> vodMovieRepositoryProvider,
      Provider<VodTrailerInfo.Factory> vodTrailerInfoFactoryProvider) {
    return new GetTrailerVodMovieWatchIntentUseCase_Factory(vodMovieRepositoryProvider, vodTrailerInfoFactoryProvider);
  }
}
