/*
 * Factory for CancelRecording: get() asks both providers for their current values at call time and
 * builds a new use case, so any reuse of the repository or tracker is up to the providers. create
 * only wraps the two providers, while newInstance builds the use case straight from ready
 * instances.
 */
package recording.usecases;

import app.recording.actions.SeriesRecordingRepository;
import com.lanvonex.core.tracking.TrackingDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new CancelRecording use case over the recording repository and the tracker on each get(). */
public final class CancelRecordingFactory implements Factory<CancelRecording> {
  private final Provider<SeriesRecordingRepository> recordingRepositoryProvider;
  private final Provider<TrackingDispatcher> trackingHelperProvider;

  /**
   * The providers are stored, not called, so nothing is built until get().
   */
  public CancelRecordingFactory(Provider<SeriesRecordingRepository> recordingRepositoryProvider, Provider<TrackingDispatcher> trackingHelperProvider) {
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public CancelRecording get() {
    // The arguments follow the constructor's order: repository first, then tracker.
    return new CancelRecording(recordingRepositoryProvider.get(), trackingHelperProvider.get());
  }

  public static CancelRecordingFactory create(Provider<SeriesRecordingRepository> recordingRepositoryProvider, Provider<TrackingDispatcher> trackingHelperProvider) {
    return new CancelRecordingFactory(recordingRepositoryProvider, trackingHelperProvider);
  }

  public static CancelRecording newInstance(SeriesRecordingRepository recordingRepository, TrackingDispatcher trackingHelper) {
    return new CancelRecording(recordingRepository, trackingHelper);
  }
}
