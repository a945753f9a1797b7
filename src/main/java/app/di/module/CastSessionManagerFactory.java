/*
 * Supplies a MediaMetadataBuilder by calling CastMediaInfoModule.provideMetaDataBuilder on each
 * get(), with no inputs and nothing cached, then passes the result through
 * Preconditions.checkNotNull. CastSessionFactory takes a provider of this type.
 */
package app.di.module;

import app.cast.media.MediaMetadataBuilder;
import inject.internal.Factory;
import inject.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CastSessionManagerFactory implements Factory<MediaMetadataBuilder> {
    private final CastMediaInfoModule module;

    public CastSessionManagerFactory(final CastMediaInfoModule module) {
        this.module = module;
    }

    public static Factory<MediaMetadataBuilder> create(final CastMediaInfoModule module) {
        return new CastSessionManagerFactory(module);
    }

    @Override
    public MediaMetadataBuilder get() {
        return Preconditions.checkNotNull(module.provideMetaDataBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
