package recording.seriesactive;

import app.recording.actions.SeriesRecordingRepository;
import app.storage2.SessionManager;

/**
 * Builds a new SeriesRecordingUseCase on every get(). repositoryProvider supplies the
 * SessionManager and dataSourceProvider the SeriesRecordingRepository, passed in that order.
 */
public final class RecordingViewModelFactory implements e.b.d_2<SeriesRecordingUseCase> {
  private final g.a.a<SessionManager> repositoryProvider;

  private final g.a.a<SeriesRecordingRepository> dataSourceProvider;

  public RecordingViewModelFactory(g.a.a<SessionManager> repositoryProvider,
      g.a.a<SeriesRecordingRepository> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static e.b.d_2<SeriesRecordingUseCase> create(
      g.a.a<SessionManager> repositoryProvider,
      g.a.a<SeriesRecordingRepository> dataSourceProvider) {
    return new RecordingViewModelFactory(repositoryProvider, dataSourceProvider);
  }

  @Override
  public SeriesRecordingUseCase get() {
    return new SeriesRecordingUseCase(repositoryProvider.get(), dataSourceProvider.get());
  }
}
