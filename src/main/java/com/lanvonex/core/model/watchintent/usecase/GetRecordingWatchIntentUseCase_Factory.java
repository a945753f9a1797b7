/*
 * Creates a GetRecordingWatchIntentUseCase on each get() call, fetching its RecordingRepository
 * from the stored Provider only at that time, so the factory can be built before the repository
 * exists.
 */
package com.lanvonex.core.model.watchintent.usecase;

import app.recording.actions.RecordingRepository;

import inject.internal.Factory;

import javax.inject.Provider;

public final class GetRecordingWatchIntentUseCase_Factory implements Factory<GetRecordingWatchIntentUseCase> {
  private final Provider<RecordingRepository> repositoryProvider;

  public GetRecordingWatchIntentUseCase_Factory(Provider<RecordingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRecordingWatchIntentUseCase get() {
    // A fresh use case results from every call; whether repositories are shared depends on the
    // Provider's binding.
    return new GetRecordingWatchIntentUseCase(repositoryProvider.get());
  }

  public static Factory<GetRecordingWatchIntentUseCase> create(
      Provider<RecordingRepository> repositoryProvider) {
    return new GetRecordingWatchIntentUseCase_Factory(repositoryProvider);
  }
}
