/*
 * Wires the cast load pipeline. PlayableMediaInfoFactory receives EPG, image, channel-store and
 * logo sources, and CastMediaLoadRequestFactory combines it with CastMediaMapper and the
 * MediaLoadRequestFactory from CastMediaInfoModule.
 */
package app.di.module

import app.cast.CastMediaLoadRequestFactory
import app.cast.CastMediaMapper
import app.cast.PlayableMediaInfoFactory
import app.cast.load.MediaLoadRequestFactory
import app.cast.media.CastMediaInfoFactory
import app.channel.data.ChannelStore
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.util.ImageUrlBuilder
import dagger.Module
import dagger.Provides

@Module
class CastMediaModule {
    /**
     * This provider is unscoped, so the two factories below each receive their own CastMediaMapper
     * instance.
     */
    @Provides
    fun provideCastMediaMapper(): CastMediaMapper = CastMediaMapper()

    @Provides
    fun provideCastMediaLoadMapper(
        mediaInfoMapper: PlayableMediaInfoFactory,
        castMediaMapper: CastMediaMapper,
        buildMediaLoadRequestDataUseCase: MediaLoadRequestFactory
    ): CastMediaLoadRequestFactory =
        CastMediaLoadRequestFactory(mediaInfoMapper, castMediaMapper, buildMediaLoadRequestDataUseCase)

    /**
     * Needs EpgRepository2, ImageUrlBuilder, ChannelStore and ChannelLogoUrlProvider bound in the
     * graph, plus CastMediaInfoFactory from CastMediaInfoModule.
     */
    @Provides
    fun provideChannelMediaInfoMapper(
        epgRepository: EpgRepository2,
        zapiImageUrlFactory: ImageUrlBuilder,
        channelsDataSource: ChannelStore,
        channelLogoUriFactory: ChannelLogoUrlProvider,
        castMediaMapper: CastMediaMapper,
        mediaInfoFactory: CastMediaInfoFactory
    ): PlayableMediaInfoFactory = PlayableMediaInfoFactory(
        epgRepository,
        zapiImageUrlFactory,
        channelsDataSource,
        channelLogoUriFactory,
        castMediaMapper,
        mediaInfoFactory
    )
}
