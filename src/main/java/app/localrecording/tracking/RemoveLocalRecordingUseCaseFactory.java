/*
 * Creates RemoveLocalRecordingUseCase for Dagger out of providers for the local recording
 * repository and the tracking dispatcher. create() stores the providers in a fresh factory, each
 * get() asks both for a value and builds a new use case, and newInstance() builds one from values
 * the caller already has.
 */
package app.localrecording.tracking;

import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.tracking.TrackingDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory: a new RemoveLocalRecordingUseCase over the local recording repository and the tracker on each get(). */
public final class RemoveLocalRecordingUseCaseFactory implements Factory<RemoveLocalRecordingUseCase> {
  /**
   * The providers are held unresolved and each get() calls them again, so reuse of the repository
   * or dispatcher follows their bindings.
   */
  private final Provider<LocalRecordingRepository> localRecordingRepositoryProvider;
  private final Provider<TrackingDispatcher> trackingHelperProvider;

  public RemoveLocalRecordingUseCaseFactory(Provider<LocalRecordingRepository> localRecordingRepositoryProvider, Provider<TrackingDispatcher> trackingHelperProvider) {
    this.localRecordingRepositoryProvider = localRecordingRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public RemoveLocalRecordingUseCase get() {
    return new RemoveLocalRecordingUseCase(localRecordingRepositoryProvider.get(), trackingHelperProvider.get());
  }

  public static RemoveLocalRecordingUseCaseFactory create(Provider<LocalRecordingRepository> localRecordingRepositoryProvider, Provider<TrackingDispatcher> trackingHelperProvider) {
    return new RemoveLocalRecordingUseCaseFactory(localRecordingRepositoryProvider, trackingHelperProvider);
  }

  /**
   * Argument order matches the use case constructor: repository first, then dispatcher.
   */
  public static RemoveLocalRecordingUseCase newInstance(LocalRecordingRepository localRecordingRepository, TrackingDispatcher trackingHelper) {
    return new RemoveLocalRecordingUseCase(localRecordingRepository, trackingHelper);
  }
}
