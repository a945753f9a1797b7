/*
 * Creates the PurchaseNotifierAssistant. It resolves a PurchaseJsonMapper and a SessionRepository
 * and hands them to PlayerModule.provideEventRecorder, which builds a
 * PurchaseSubscriptionRepository around them.
 */
package app.di;

import com.lanvonex.core.service.zapi.SessionRepository;
import com.lanvonex.core.util.PurchaseJsonMapper;

import app.iab.crossgrading.notifier.PurchaseNotifierAssistant;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class PlaybackTrackerFactory implements Factory<PurchaseNotifierAssistant> {
    private final PlayerModule module;

    /**
     * Supplies the PurchaseJsonMapper, passed as the repository's first constructor argument.
     */
    private final Provider<PurchaseJsonMapper> settingsProvider;

    private final Provider<SessionRepository> serviceProvider;

    public PlaybackTrackerFactory(PlayerModule module, Provider<PurchaseJsonMapper> settingsProvider, Provider<SessionRepository> serviceProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.serviceProvider = serviceProvider;
    }

    public static Factory<PurchaseNotifierAssistant> create(PlayerModule module, Provider<PurchaseJsonMapper> settingsProvider, Provider<SessionRepository> serviceProvider) {
        return new PlaybackTrackerFactory(module, settingsProvider, serviceProvider);
    }

    @Override
    public PurchaseNotifierAssistant get() {
        // Builds a new repository on each get(). Both inputs are fetched fresh every time, the
        // mapper before the session repository.
        return Preconditions.checkNotNull(module.provideEventRecorder(settingsProvider.get(), serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
