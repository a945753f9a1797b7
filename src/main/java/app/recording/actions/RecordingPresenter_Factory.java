/*
 * Supplies SeriesRecordingRepository instances to dependency injection. Seven providers are stored
 * at construction, and each get call pulls one value from every provider and passes them to the
 * SeriesRecordingRepository constructor by position. The static create method wraps the same seven
 * providers in a new factory. Field names do not match the types they provide:
 * stateFactoryProvider, for example, supplies a ZapiErrorMapper, so the types decide the order.
 */
package app.recording.actions;

import app.base.AppPreferences;
import app.storage2.SessionManager;

import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.service.zapi.ZapiService2;
import com.lanvonex.core.tracking.TrackingDispatcher;

import inject.internal.Factory;

import javax.inject.Provider;

import net.tortalix.ZapiErrorMapper;

public final class RecordingPresenter_Factory implements Factory<SeriesRecordingRepository> {
  private final Provider<SessionRepository> recordingApiProvider;

  private final Provider<ZapiService2> playerServiceProvider;

  private final Provider<AppPreferences> trackerProvider;

  private final Provider<RecordingDataSource> dependenciesProvider;

  private final Provider<ZapiErrorMapper> stateFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TrackingDispatcher> userManagerProvider;

  public RecordingPresenter_Factory(
      Provider<SessionRepository> recordingApiProvider,
      Provider<ZapiService2> playerServiceProvider,
      Provider<AppPreferences> trackerProvider,
      Provider<RecordingDataSource> dependenciesProvider,
      Provider<ZapiErrorMapper> stateFactoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TrackingDispatcher> userManagerProvider) {
    this.recordingApiProvider = recordingApiProvider;
    this.playerServiceProvider = playerServiceProvider;
    this.trackerProvider = trackerProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.stateFactoryProvider = stateFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Builds a new repository on each call; nothing is cached here, and the arguments follow the
   * field order from SessionRepository to TrackingDispatcher, matching the constructor's
   * parameters by position.
   */
  @Override
  public SeriesRecordingRepository get() {
    return new SeriesRecordingRepository(
        recordingApiProvider.get(),
        playerServiceProvider.get(),
        trackerProvider.get(),
        dependenciesProvider.get(),
        stateFactoryProvider.get(),
        sessionManagerProvider.get(),
        userManagerProvider.get());
  }

  /**
   * Static entry point that takes the providers in the same order as the constructor and returns
   * them wrapped as a Factory.
   */
  public static Factory<SeriesRecordingRepository> create(
      Provider<SessionRepository> recordingApiProvider,
      Provider<ZapiService2> playerServiceProvider,
      Provider<AppPreferences> trackerProvider,
      Provider<RecordingDataSource> dependenciesProvider,
      Provider<ZapiErrorMapper> stateFactoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TrackingDispatcher> userManagerProvider) {
    return new RecordingPresenter_Factory(
        recordingApiProvider,
        playerServiceProvider,
        trackerProvider,
        dependenciesProvider,
        stateFactoryProvider,
        sessionManagerProvider,
        userManagerProvider);
  }
}
