/*
 * Builds a GetVodEpisodeWatchIntentUseCase on every get() call, supplying it with a
 * VodEpisodeWatchIntentParamsFactory taken from the stored Provider at call time, so the
 * dependency is resolved lazily.
 */
package com.lanvonex.core.model.watchintent.usecase;

import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory;

import inject.internal.Factory;

import javax.inject.Provider;

public final class GetVodEpisodeWatchIntentUseCase_Factory implements Factory<GetVodEpisodeWatchIntentUseCase> {
  private final Provider<VodEpisodeWatchIntentParamsFactory> factoryProvider;

  public GetVodEpisodeWatchIntentUseCase_Factory(
      Provider<VodEpisodeWatchIntentParamsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GetVodEpisodeWatchIntentUseCase get() {
    // Each call returns a new use case; whether the params factory is shared depends on the
    // Provider's binding.
    return new GetVodEpisodeWatchIntentUseCase(factoryProvider.get());
  }

  public static Factory<GetVodEpisodeWatchIntentUseCase> create(
      Provider<VodEpisodeWatchIntentParamsFactory> factoryProvider) {
    return new GetVodEpisodeWatchIntentUseCase_Factory(factoryProvider);
  }
}
