/*
 * Factory for GetRecording: each get() calls the repository provider anew and wraps the result in
 * a new use case. newInstance skips the provider for a caller that already holds a repository.
 */
package recording.usecases;

import app.recording.actions.SeriesRecordingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new GetRecording use case over the recording repository on each get(). */
public final class GetRecordingFactory implements Factory<GetRecording> {
  private final Provider<SeriesRecordingRepository> recordingRepositoryProvider;

  public GetRecordingFactory(Provider<SeriesRecordingRepository> recordingRepositoryProvider) {
    this.recordingRepositoryProvider = recordingRepositoryProvider;
  }

  @Override
  public GetRecording get() {
    // No instance is cached, so two get() calls return two use cases.
    return new GetRecording(recordingRepositoryProvider.get());
  }

  public static GetRecordingFactory create(Provider<SeriesRecordingRepository> recordingRepositoryProvider) {
    return new GetRecordingFactory(recordingRepositoryProvider);
  }

  public static GetRecording newInstance(SeriesRecordingRepository recordingRepository) {
    return new GetRecording(recordingRepository);
  }
}
