/*
 * Builds FetchRemoteRecordingUseCase for Dagger from two providers, one for the local recording
 * repository and one for the tracking dispatcher. create() wraps the providers in a new factory,
 * get() pulls a value from each provider to construct the use case, and newInstance() takes values
 * that are already resolved.
 */
package app.localrecording.tracking;

import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.tracking.TrackingDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new FetchRemoteRecordingUseCase over the local recording repository and the tracker on each get(). */
public final class FetchRemoteRecordingUseCaseFactory implements Factory<FetchRemoteRecordingUseCase> {
  /**
   * Both providers are called on every get(), so whether instances are shared depends on how they
   * are bound.
   */
  private final Provider<LocalRecordingRepository> localRecordingRepositoryProvider;
  private final Provider<TrackingDispatcher> trackingHelperProvider;

  public FetchRemoteRecordingUseCaseFactory(Provider<LocalRecordingRepository> localRecordingRepositoryProvider, Provider<TrackingDispatcher> trackingHelperProvider) {
    this.localRecordingRepositoryProvider = localRecordingRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public FetchRemoteRecordingUseCase get() {
    return new FetchRemoteRecordingUseCase(localRecordingRepositoryProvider.get(), trackingHelperProvider.get());
  }

  public static FetchRemoteRecordingUseCaseFactory create(Provider<LocalRecordingRepository> localRecordingRepositoryProvider, Provider<TrackingDispatcher> trackingHelperProvider) {
    return new FetchRemoteRecordingUseCaseFactory(localRecordingRepositoryProvider, trackingHelperProvider);
  }

  /**
   * Skips the providers, so the caller supplies both arguments.
   */
  public static FetchRemoteRecordingUseCase newInstance(LocalRecordingRepository localRecordingRepository, TrackingDispatcher trackingHelper) {
    return new FetchRemoteRecordingUseCase(localRecordingRepository, trackingHelper);
  }
}
