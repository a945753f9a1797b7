/*
 * Assembles a GetWatchIntentParamsUseCase from seven per-kind watch-intent use cases: live,
 * recording, AVOD, replay, time-shift, VOD movie and VOD episode. The factory holds one Provider
 * per kind and resolves them only in get(), so the whole graph beneath is built lazily. The
 * sibling factories here show how each kind is built in turn: some take a repository or data
 * source, while live and time-shift take nothing.
 */
package com.lanvonex.core.model.watchintent.usecase;

import inject.internal.Factory;

import javax.inject.Provider;

public final class GetWatchIntentParamsUseCase_Factory implements Factory<GetWatchIntentParamsUseCase> {
  /**
   * One Provider is kept for each kind; the field order matches the constructor and the get()
   * call, which keeps the argument wiring easy to check.
   */
  private final Provider<GetLiveWatchIntentUseCase> getLiveWatchIntentUseCaseProvider;

  private final Provider<GetRecordingWatchIntentUseCase> getRecordingWatchIntentUseCaseProvider;

  private final Provider<GetAvodWatchIntentUseCase> getAvodWatchIntentUseCaseProvider;

  private final Provider<GetReplayWatchIntentUseCase> getReplayWatchIntentUseCaseProvider;

  private final Provider<GetTimeShiftWatchIntentUseCase> getTimeShiftWatchIntentUseCaseProvider;

  private final Provider<GetVodMovieWatchIntentUseCase> getVodMovieWatchIntentUseCaseProvider;

  private final Provider<GetVodEpisodeWatchIntentUseCase> getVodEpisodeWatchIntentUseCaseProvider;

  public GetWatchIntentParamsUseCase_Factory(
      Provider<GetLiveWatchIntentUseCase> getLiveWatchIntentUseCaseProvider,
      Provider<GetRecordingWatchIntentUseCase> getRecordingWatchIntentUseCaseProvider,
      Provider<GetAvodWatchIntentUseCase> getAvodWatchIntentUseCaseProvider,
      Provider<GetReplayWatchIntentUseCase> getReplayWatchIntentUseCaseProvider,
      Provider<GetTimeShiftWatchIntentUseCase> getTimeShiftWatchIntentUseCaseProvider,
      Provider<GetVodMovieWatchIntentUseCase> getVodMovieWatchIntentUseCaseProvider,
      Provider<GetVodEpisodeWatchIntentUseCase> getVodEpisodeWatchIntentUseCaseProvider) {
    this.getLiveWatchIntentUseCaseProvider = getLiveWatchIntentUseCaseProvider;
    this.getRecordingWatchIntentUseCaseProvider = getRecordingWatchIntentUseCaseProvider;
    this.getAvodWatchIntentUseCaseProvider = getAvodWatchIntentUseCaseProvider;
    this.getReplayWatchIntentUseCaseProvider = getReplayWatchIntentUseCaseProvider;
    this.getTimeShiftWatchIntentUseCaseProvider = getTimeShiftWatchIntentUseCaseProvider;
    this.getVodMovieWatchIntentUseCaseProvider = getVodMovieWatchIntentUseCaseProvider;
    this.getVodEpisodeWatchIntentUseCaseProvider = getVodEpisodeWatchIntentUseCaseProvider;
  }

  @Override
  public GetWatchIntentParamsUseCase get() {
    // Resolves all seven Providers from left to right in the same order as the use case's
    // constructor parameters, so each get() builds up to seven sub-use cases. If any Provider
    // throws, the ones after it are never called and no use case is built. All parameter types
    // differ, so a reordering mistake shows up at compile time.
    return new GetWatchIntentParamsUseCase(getLiveWatchIntentUseCaseProvider.get(), getRecordingWatchIntentUseCaseProvider.get(), getAvodWatchIntentUseCaseProvider.get(), getReplayWatchIntentUseCaseProvider.get(), getTimeShiftWatchIntentUseCaseProvider.get(), getVodMovieWatchIntentUseCaseProvider.get(), getVodEpisodeWatchIntentUseCaseProvider.get());
  }

  public static Factory<GetWatchIntentParamsUseCase> create(
      Provider<GetLiveWatchIntentUseCase> getLiveWatchIntentUseCaseProvider,
      Provider<GetRecordingWatchIntentUseCase> getRecordingWatchIntentUseCaseProvider,
      Provider<GetAvodWatchIntentUseCase> getAvodWatchIntentUseCaseProvider,
      Provider<GetReplayWatchIntentUseCase> getReplayWatchIntentUseCaseProvider,
      Provider<GetTimeShiftWatchIntentUseCase> getTimeShiftWatchIntentUseCaseProvider,
      Provider<GetVodMovieWatchIntentUseCase> getVodMovieWatchIntentUseCaseProvider,
      Provider<GetVodEpisodeWatchIntentUseCase> getVodEpisodeWatchIntentUseCaseProvider) {
    // Unlike the live and time-shift factories, this one has dependencies, so each create() call
    // returns a new factory.
    return new GetWatchIntentParamsUseCase_Factory(getLiveWatchIntentUseCaseProvider, getRecordingWatchIntentUseCaseProvider, getAvodWatchIntentUseCaseProvider, getReplayWatchIntentUseCaseProvider, getTimeShiftWatchIntentUseCaseProvider, getVodMovieWatchIntentUseCaseProvider, getVodEpisodeWatchIntentUseCaseProvider);
  }
}
