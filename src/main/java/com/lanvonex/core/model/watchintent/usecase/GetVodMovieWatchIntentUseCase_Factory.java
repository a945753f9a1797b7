/*
 * Creates a GetVodMovieWatchIntentUseCase on demand, passing in a VodMovieWatchIntentParamsFactory
 * that the stored Provider supplies only when get() runs, rather than when the factory is created.
 */
package com.lanvonex.core.model.watchintent.usecase;

import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory;

import inject.internal.Factory;

import javax.inject.Provider;

public final class GetVodMovieWatchIntentUseCase_Factory implements Factory<GetVodMovieWatchIntentUseCase> {
  private final Provider<VodMovieWatchIntentParamsFactory> factoryProvider;

  public GetVodMovieWatchIntentUseCase_Factory(
      Provider<VodMovieWatchIntentParamsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GetVodMovieWatchIntentUseCase get() {
    // Each invocation returns a new use case; whether the params factory is shared is decided by
    // the Provider.
    return new GetVodMovieWatchIntentUseCase(factoryProvider.get());
  }

  public static Factory<GetVodMovieWatchIntentUseCase> create(
      Provider<VodMovieWatchIntentParamsFactory> factoryProvider) {
    return new GetVodMovieWatchIntentUseCase_Factory(factoryProvider);
  }
}
