/*
 * Creates a new GetTimeShiftWatchIntentUseCase each time get() is called; as it carries no state,
 * create() always returns the same static factory.
 */
package com.lanvonex.core.model.watchintent.usecase;

import inject.internal.Factory;

public final class GetTimeShiftWatchIntentUseCase_Factory implements Factory<GetTimeShiftWatchIntentUseCase> {
  private static final GetTimeShiftWatchIntentUseCase_Factory INSTANCE = new GetTimeShiftWatchIntentUseCase_Factory();

  @Override
  public GetTimeShiftWatchIntentUseCase get() {
    // The shared factory still builds a new use case object on every call.
    return new GetTimeShiftWatchIntentUseCase();
  }

  public static Factory<GetTimeShiftWatchIntentUseCase> create() {
    return INSTANCE;
  }
}
