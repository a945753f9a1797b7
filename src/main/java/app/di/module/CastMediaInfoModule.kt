/*
 * Supplies the cast media-info objects. The calculators, builders and mappers have no scope, so
 * each injection creates a new instance. They are then composed into the app's
 * CastMediaInfoFactory and MediaLoadRequestFactory, and Gson must be bound elsewhere in the graph.
 */
package app.di.module

import app.cast.deserialize.CustomDataDeserializer
import app.cast.load.MediaLoadRequestFactory
import app.cast.load.MediaLoadResultMapper
import app.cast.media.CastMediaInfoFactory
import app.cast.media.MediaMetadataBuilder
import app.cast.timing.CastDurationCalculator
import app.cast.timing.CastPositionCalculator
import app.cast.timing.CastStartTimeCalculator
import com.google.gson.Gson
import com.lanvonex.cast.api.model.ContentIdFactory
import com.lanvonex.cast.api.model.CastMediaInfoFactory as MediaInfoBuilderFactory
import com.lanvonex.cast.api.model.WatchInfoMapper
import dagger.Module
import dagger.Provides

@Module
class CastMediaInfoModule {

    @Provides
    fun provideStartAbsoluteTimeCalculator(): CastStartTimeCalculator = CastStartTimeCalculator()

    /**
     * Dagger matches providers by return type, so a method name such as
     * provideStartAbsoluteTimeCalculator need not match the type it builds. The arguments are
     * passed straight to the constructor in its parameter order.
     */
    @Provides
    fun provideMediaInfoFactory(
        mediaInfoCustomDataFactory: WatchInfoMapper,
        mediaInfoBuilderFactory: MediaInfoBuilderFactory,
        metaDataBuilder: MediaMetadataBuilder,
        startAbsoluteTimeCalculator: CastStartTimeCalculator,
        durationCalculator: CastDurationCalculator
    ): CastMediaInfoFactory = CastMediaInfoFactory(
        mediaInfoCustomDataFactory,
        mediaInfoBuilderFactory,
        metaDataBuilder,
        startAbsoluteTimeCalculator,
        durationCalculator
    )

    @Provides
    fun provideMetaDataBuilder(): MediaMetadataBuilder = MediaMetadataBuilder()

    @Provides
    fun provideMediaInfoCustomDataFactory(): WatchInfoMapper = WatchInfoMapper()

    /**
     * MediaInfoBuilderFactory is an import alias for the library's CastMediaInfoFactory, which
     * shares its simple name with app.cast.media.CastMediaInfoFactory. It is built from the
     * content-id factory and Gson.
     */
    @Provides
    fun provideMediaInfoBuilderFactory(
        contentIdFactory: ContentIdFactory,
        gson: Gson
    ): MediaInfoBuilderFactory = MediaInfoBuilderFactory(
        contentIdFactory,
        gson
    )

    @Provides
    fun provideCastContentIdFactory(): ContentIdFactory = ContentIdFactory()

    @Provides
    fun provideDurationCalculator(): CastDurationCalculator = CastDurationCalculator()

    @Provides
    fun provideMediaInfoCustomDataDeserializer(
        gson: Gson
    ): CustomDataDeserializer = CustomDataDeserializer(gson)

    @Provides
    fun provideMediaInfoDataUseCase(
        mediaInfoCustomDataDeserializer: CustomDataDeserializer
    ): MediaLoadResultMapper = MediaLoadResultMapper(
        mediaInfoCustomDataDeserializer
    )

    @Provides
    fun provideCurrentTimeCalculator(): CastPositionCalculator = CastPositionCalculator()

    /**
     * MediaLoadRequestFactory takes the CastPositionCalculator provided above, and CastMediaModule
     * depends on this binding.
     */
    @Provides
    fun provideBuildMediaLoadRequestDataUseCase(
        currentTimeCalculator: CastPositionCalculator
    ): MediaLoadRequestFactory = MediaLoadRequestFactory(currentTimeCalculator)
}
