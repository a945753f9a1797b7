/*
 * Produces a PurchaseHistoryListener. It resolves a PurchaseNotifierAssistant and a
 * LoggerAssistant and passes both to PlayerModule.provideCastSession, which delegates to
 * PurchaseHistoryListenerFactory.create.
 */
package app.di;

import app.iab.crossgrading.logging.LoggerAssistant;
import app.iab.crossgrading.notifier.PurchaseNotifierAssistant;
import app.purchase.listener.PurchaseHistoryListener;

import dagger.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

public final class PlaybackSessionFactory implements Factory<PurchaseHistoryListener> {
    private final PlayerModule module;

    /**
     * Supplies the PurchaseNotifierAssistant, the type that PlaybackTrackerFactory produces.
     */
    private final Provider<PurchaseNotifierAssistant> trackerProvider;

    private final Provider<LoggerAssistant> analyticsProvider;

    public PlaybackSessionFactory(PlayerModule module, Provider<PurchaseNotifierAssistant> trackerProvider, Provider<LoggerAssistant> analyticsProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static Factory<PurchaseHistoryListener> create(PlayerModule module, Provider<PurchaseNotifierAssistant> trackerProvider, Provider<LoggerAssistant> analyticsProvider) {
        return new PlaybackSessionFactory(module, trackerProvider, analyticsProvider);
    }

    @Override
    public PurchaseHistoryListener get() {
        // The notifier is resolved first, then the logger; an exception from either provider
        // surfaces here before any listener is created.
        return Preconditions.checkNotNull(module.provideCastSession(trackerProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
