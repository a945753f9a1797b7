/*
 * Factory for StopSeriesRecording: the repository provider passed to create or the constructor is
 * kept, and each get() turns its current value into a new use case. newInstance builds one
 * directly from a repository.
 */
package recording.usecases;

import app.recording.actions.SeriesRecordingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new StopSeriesRecording use case over the recording repository on each get(). */
public final class StopSeriesRecordingFactory implements Factory<StopSeriesRecording> {
  private final Provider<SeriesRecordingRepository> recordingRepositoryProvider;

  public StopSeriesRecordingFactory(Provider<SeriesRecordingRepository> recordingRepositoryProvider) {
    this.recordingRepositoryProvider = recordingRepositoryProvider;
  }

  @Override
  public StopSeriesRecording get() {
    // Nothing is kept between calls, so each caller gets its own use case.
    return new StopSeriesRecording(recordingRepositoryProvider.get());
  }

  public static StopSeriesRecordingFactory create(Provider<SeriesRecordingRepository> recordingRepositoryProvider) {
    return new StopSeriesRecordingFactory(recordingRepositoryProvider);
  }

  public static StopSeriesRecording newInstance(SeriesRecordingRepository recordingRepository) {
    return new StopSeriesRecording(recordingRepository);
  }
}
