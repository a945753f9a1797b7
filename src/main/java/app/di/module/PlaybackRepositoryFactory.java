/*
 * Builds the RecordingActionResolver. On each get() it fetches a SessionManager, a
 * ProgramAvailabilityChecker and a LocalRecordingStatusMapper and passes them in that order to
 * AppModule.createPlaybackRepository, which constructs a new resolver. The checker argument is the
 * type that CoreUtilFactory builds.
 */
package app.di.module;

import com.lanvonex.core.util.ProgramAvailabilityChecker;

import app.recording.actions.RecordingActionResolver;
import app.download.status.LocalRecordingStatusMapper;
import app.storage2.SessionManager;
import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaybackRepositoryFactory implements Factory<RecordingActionResolver> {
    private final AppModule module;

    // Names follow neither the module method nor the types: repositoryProvider supplies the
    // SessionManager, utilProvider the ProgramAvailabilityChecker and trackingProvider the
    // LocalRecordingStatusMapper.
    private final Provider<SessionManager> repositoryProvider;
    private final Provider<ProgramAvailabilityChecker> utilProvider;
    private final Provider<LocalRecordingStatusMapper> trackingProvider;

    public PlaybackRepositoryFactory(final AppModule module,
                                     final Provider<SessionManager> repositoryProvider,
                                     final Provider<ProgramAvailabilityChecker> utilProvider,
                                     final Provider<LocalRecordingStatusMapper> trackingProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.utilProvider = utilProvider;
        this.trackingProvider = trackingProvider;
    }

    public static Factory<RecordingActionResolver> create(final AppModule module,
                                                          final Provider<SessionManager> repositoryProvider,
                                                          final Provider<ProgramAvailabilityChecker> utilProvider,
                                                          final Provider<LocalRecordingStatusMapper> trackingProvider) {
        return new PlaybackRepositoryFactory(module, repositoryProvider, utilProvider, trackingProvider);
    }

    @Override
    public RecordingActionResolver get() {
        // Nothing is cached, so each call yields a new RecordingActionResolver from
        // createPlaybackRepository, checked for null.
        return Preconditions.checkNotNull(module.createPlaybackRepository(repositoryProvider.get(), utilProvider.get(), trackingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
