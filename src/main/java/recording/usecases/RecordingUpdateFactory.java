/*
 * Factory for RecordingUpdate: create stores the repository provider, and every get() asks it for
 * a repository and builds a fresh use case around it. newInstance does the same from a ready
 * repository.
 */
package recording.usecases;

import app.recording.actions.SeriesRecordingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new RecordingUpdate use case over the recording repository on each get(). */
public final class RecordingUpdateFactory implements Factory<RecordingUpdate> {
  private final Provider<SeriesRecordingRepository> recordingRepositoryProvider;

  public RecordingUpdateFactory(Provider<SeriesRecordingRepository> recordingRepositoryProvider) {
    this.recordingRepositoryProvider = recordingRepositoryProvider;
  }

  @Override
  public RecordingUpdate get() {
    // The provider is called on every get(), so whether use cases share a repository depends on
    // how that provider is bound.
    return new RecordingUpdate(recordingRepositoryProvider.get());
  }

  public static RecordingUpdateFactory create(Provider<SeriesRecordingRepository> recordingRepositoryProvider) {
    return new RecordingUpdateFactory(recordingRepositoryProvider);
  }

  public static RecordingUpdate newInstance(SeriesRecordingRepository recordingRepository) {
    return new RecordingUpdate(recordingRepository);
  }
}
