/*
 * Supplies a CastStartTimeCalculator by calling
 * CastMediaInfoModule.provideStartAbsoluteTimeCalculator on each get(), with no inputs and no
 * cached instance. CastSessionFactory takes a provider of this type.
 */
package app.di.module;

import app.cast.timing.CastStartTimeCalculator;
import inject.internal.Factory;
import inject.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CastMediaFactory implements Factory<CastStartTimeCalculator> {
    private final CastMediaInfoModule module;

    public CastMediaFactory(final CastMediaInfoModule module) {
        this.module = module;
    }

    public static Factory<CastStartTimeCalculator> create(final CastMediaInfoModule module) {
        return new CastMediaFactory(module);
    }

    @Override
    public CastStartTimeCalculator get() {
        return Preconditions.checkNotNull(module.provideStartAbsoluteTimeCalculator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
