/*
 * Dagger factory that builds a new SeriesRecordingUseCase on every get() from a SessionManager and
 * a SeriesRecordingRepository, passed in that order, with nothing cached. repositoryProvider
 * supplies the SessionManager and dataSourceProvider the repository. When editing, go by the types
 * rather than the names.
 */
package recording.seriesactive;

import app.recording.actions.SeriesRecordingRepository;
import app.storage2.SessionManager;

public final class RecordingViewModelFactory implements dagger.internal.Factory<SeriesRecordingUseCase> {
  private final javax.inject.Provider<SessionManager> repositoryProvider;

  private final javax.inject.Provider<SeriesRecordingRepository> dataSourceProvider;

  public RecordingViewModelFactory(javax.inject.Provider<SessionManager> repositoryProvider,
      javax.inject.Provider<SeriesRecordingRepository> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static dagger.internal.Factory<SeriesRecordingUseCase> create(
      javax.inject.Provider<SessionManager> repositoryProvider,
      javax.inject.Provider<SeriesRecordingRepository> dataSourceProvider) {
    return new RecordingViewModelFactory(repositoryProvider, dataSourceProvider);
  }

  @Override
  public SeriesRecordingUseCase get() {
    return new SeriesRecordingUseCase(repositoryProvider.get(), dataSourceProvider.get());
  }
}
