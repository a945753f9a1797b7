/*
 * Builds the ProgramAvailabilityChecker. On each get() it fetches a SessionManager, a
 * LegalTextBuilder and a ChannelAvailability and passes them in that order to
 * AppModule.createUtilManager, which constructs a new checker. PlaybackRepositoryFactory takes a
 * provider of this checker type as one of its inputs.
 */
package app.di.module;

import com.lanvonex.core.util.ProgramAvailabilityChecker;

import app.channel.data.ChannelAvailability;
import app.storage2.SessionManager;
import app.content.LegalTextBuilder;
import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreUtilFactory implements Factory<ProgramAvailabilityChecker> {
    private final AppModule module;

    // The names do not follow the types: repositoryProvider gives the SessionManager,
    // configProvider the LegalTextBuilder and clockProvider the ChannelAvailability.
    private final Provider<SessionManager> repositoryProvider;
    private final Provider<LegalTextBuilder> configProvider;
    private final Provider<ChannelAvailability> clockProvider;

    public CoreUtilFactory(final AppModule module,
                          final Provider<SessionManager> repositoryProvider,
                          final Provider<LegalTextBuilder> configProvider,
                          final Provider<ChannelAvailability> clockProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static Factory<ProgramAvailabilityChecker> create(final AppModule module,
                                                             final Provider<SessionManager> repositoryProvider,
                                                             final Provider<LegalTextBuilder> configProvider,
                                                             final Provider<ChannelAvailability> clockProvider) {
        return new CoreUtilFactory(module, repositoryProvider, configProvider, clockProvider);
    }

    @Override
    public ProgramAvailabilityChecker get() {
        // No instance is kept here, so every get() runs createUtilManager again.
        return Preconditions.checkNotNull(module.createUtilManager(repositoryProvider.get(), configProvider.get(), clockProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
