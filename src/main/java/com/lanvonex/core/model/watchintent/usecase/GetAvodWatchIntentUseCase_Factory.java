/*
 * Builds a GetAvodWatchIntentUseCase on each get() call, handing it the AvodVideoLoader obtained
 * from the stored Provider at that moment rather than when the factory is created.
 */
package com.lanvonex.core.model.watchintent.usecase;

import com.lanvonex.core.component.hub.vod.AvodVideoLoader;

import inject.internal.Factory;

import javax.inject.Provider;

public final class GetAvodWatchIntentUseCase_Factory implements Factory<GetAvodWatchIntentUseCase> {
  private final Provider<AvodVideoLoader> avodRepositoryProvider;

  public GetAvodWatchIntentUseCase_Factory(Provider<AvodVideoLoader> avodRepositoryProvider) {
    this.avodRepositoryProvider = avodRepositoryProvider;
  }

  @Override
  public GetAvodWatchIntentUseCase get() {
    // Each call returns a new use case, but whether the loader is new or shared depends on how the
    // Provider is bound.
    return new GetAvodWatchIntentUseCase(avodRepositoryProvider.get());
  }

  public static Factory<GetAvodWatchIntentUseCase> create(Provider<AvodVideoLoader> avodRepositoryProvider) {
    return new GetAvodWatchIntentUseCase_Factory(avodRepositoryProvider);
  }
}
