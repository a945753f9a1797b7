/*
 * Supplies a LoggerAssistant through PlayerModule.provideAnalyticsTracker, which takes no inputs
 * and builds a new LogcatLogger on each get() call.
 */
package app.di;

import app.iab.crossgrading.logging.LoggerAssistant;

import dagger.internal.Factory;
import inject.internal.Preconditions;

public final class PlayerTrackerFactory implements Factory<LoggerAssistant> {
    private final PlayerModule module;

    public PlayerTrackerFactory(PlayerModule module) {
        this.module = module;
    }

    public static Factory<LoggerAssistant> create(PlayerModule module) {
        return new PlayerTrackerFactory(module);
    }

    @Override
    public LoggerAssistant get() {
        return Preconditions.checkNotNull(module.provideAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
