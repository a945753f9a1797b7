/*
 * Supplies a CastMediaMapper by calling CastMediaModule.provideCastMediaMapper, which takes no
 * inputs, on each get(), then passes the result to Preconditions.checkNotNull. No instance is kept
 * between calls.
 */
package app.di.module;

import app.cast.CastMediaMapper;
import inject.internal.Factory;
import inject.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFactory implements Factory<CastMediaMapper> {
    private final CastMediaModule module;

    public SettingsFactory(final CastMediaModule module) {
        this.module = module;
    }

    public static Factory<CastMediaMapper> create(final CastMediaModule module) {
        return new SettingsFactory(module);
    }

    @Override
    public CastMediaMapper get() {
        return Preconditions.checkNotNull(module.provideCastMediaMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
