/*
 * Supplies a new GetLiveWatchIntentUseCase on every get(); since it holds no dependencies,
 * create() hands out one shared factory instance.
 */
package com.lanvonex.core.model.watchintent.usecase;

import inject.internal.Factory;

public final class GetLiveWatchIntentUseCase_Factory implements Factory<GetLiveWatchIntentUseCase> {
  private static final GetLiveWatchIntentUseCase_Factory INSTANCE = new GetLiveWatchIntentUseCase_Factory();

  @Override
  public GetLiveWatchIntentUseCase get() {
    return new GetLiveWatchIntentUseCase();
  }

  public static Factory<GetLiveWatchIntentUseCase> create() {
    return INSTANCE;
  }
}
