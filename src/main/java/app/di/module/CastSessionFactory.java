/*
 * Assembles the app.cast.media CastMediaInfoFactory from five providers: a WatchInfoMapper, a
 * second CastMediaInfoFactory from the cast API package, a MediaMetadataBuilder, a
 * CastStartTimeCalculator and a CastDurationCalculator. On each get() it fetches all five in that
 * order and hands them to CastMediaInfoModule.provideMediaInfoFactory, then checks the result for
 * null. CastSessionManagerFactory and CastMediaFactory supply the metadata builder and start-time
 * calculator types.
 */
package app.di.module;

import com.lanvonex.cast.api.model.WatchInfoMapper;

import app.cast.media.CastMediaInfoFactory;
import app.cast.media.MediaMetadataBuilder;
import app.cast.timing.CastDurationCalculator;
import app.cast.timing.CastStartTimeCalculator;
import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CastSessionFactory implements Factory<CastMediaInfoFactory> {
    private final CastMediaInfoModule module;

    // The field names do not match their types. castSessionProvider yields the WatchInfoMapper,
    // castDeviceProvider the API-package CastMediaInfoFactory, castSettingsProvider the
    // MediaMetadataBuilder, castMediaProvider the CastStartTimeCalculator and castEventProvider
    // the CastDurationCalculator.
    private final Provider<WatchInfoMapper> castSessionProvider;
    // This type is fully qualified because its simple name clashes with the app.cast.media
    // CastMediaInfoFactory that this class produces.
    private final Provider<com.lanvonex.cast.api.model.CastMediaInfoFactory> castDeviceProvider;
    private final Provider<MediaMetadataBuilder> castSettingsProvider;
    private final Provider<CastStartTimeCalculator> castMediaProvider;
    private final Provider<CastDurationCalculator> castEventProvider;

    public CastSessionFactory(final CastMediaInfoModule module,
                                         final Provider<WatchInfoMapper> castSessionProvider,
                                         final Provider<com.lanvonex.cast.api.model.CastMediaInfoFactory> castDeviceProvider,
                                         final Provider<MediaMetadataBuilder> castSettingsProvider,
                                         final Provider<CastStartTimeCalculator> castMediaProvider,
                                         final Provider<CastDurationCalculator> castEventProvider) {
        this.module = module;
        this.castSessionProvider = castSessionProvider;
        this.castDeviceProvider = castDeviceProvider;
        this.castSettingsProvider = castSettingsProvider;
        this.castMediaProvider = castMediaProvider;
        this.castEventProvider = castEventProvider;
    }

    public static Factory<CastMediaInfoFactory> create(final CastMediaInfoModule module,
                                                       final Provider<WatchInfoMapper> castSessionProvider,
                                                       final Provider<com.lanvonex.cast.api.model.CastMediaInfoFactory> castDeviceProvider,
                                                       final Provider<MediaMetadataBuilder> castSettingsProvider,
                                                       final Provider<CastStartTimeCalculator> castMediaProvider,
                                                       final Provider<CastDurationCalculator> castEventProvider) {
        return new CastSessionFactory(module, castSessionProvider, castDeviceProvider, castSettingsProvider, castMediaProvider, castEventProvider);
    }

    @Override
    public CastMediaInfoFactory get() {
        // All five provider calls finish, left to right, before provideMediaInfoFactory runs, and
        // nothing is cached between calls.
        return Preconditions.checkNotNull(module.provideMediaInfoFactory(castSessionProvider.get(), castDeviceProvider.get(), castSettingsProvider.get(), castMediaProvider.get(), castEventProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
