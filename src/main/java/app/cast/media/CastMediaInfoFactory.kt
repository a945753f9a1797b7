/*
 * Assembles a Cast MediaInfo for a CastMedia. build asks WatchInfoMapper for the custom data and
 * lets the model-side CastMediaInfoFactory create a MediaInfo.Builder from the media and that
 * data. It then adds metadata from the shared MediaMetadataBuilder and a duration from
 * CastDurationCalculator. Finally it sets the start absolute time from CastStartTimeCalculator on
 * the finished MediaInfo through its writer.
 */
package app.cast.media

import app.cast.timing.CastDurationCalculator
import app.cast.timing.CastStartTimeCalculator
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.lanvonex.cast.api.model.AvodCastMedia
import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.CastMediaInfoFactory as MediaInfoBuilderFactory
import com.lanvonex.cast.api.model.MediaInfoCustomData
import com.lanvonex.cast.api.model.VodEpisodeCastMedia
import com.lanvonex.cast.api.model.VodMovieCastMedia
import com.lanvonex.cast.api.model.WatchInfoMapper

class CastMediaInfoFactory(
    private val mediaInfoCustomDataFactory: WatchInfoMapper,
    private val mediaInfoBuilderFactory: MediaInfoBuilderFactory,
    private val metaDataBuilder: MediaMetadataBuilder,
    private val startAbsoluteTimeCalculator: CastStartTimeCalculator,
    private val durationCalculator: CastDurationCalculator,
) {
    private fun applyCustomData(mediaInfo: MediaInfo, castMedia: CastMedia): MediaInfo {
        mediaInfo.getWriter().setStartAbsoluteTime(startAbsoluteTimeCalculator.startTime(castMedia))
        return mediaInfo
    }

    /**
     * Picks the metadata type: episodes map to TV show, movies and AVOD to movie, and anything
     * else to generic.
     */
    private fun streamTypeOf(castMedia: CastMedia): Int = when (castMedia) {
        is VodEpisodeCastMedia -> MediaMetadata.MEDIA_TYPE_TV_SHOW
        is VodMovieCastMedia -> MediaMetadata.MEDIA_TYPE_MOVIE
        is AvodCastMedia -> MediaMetadata.MEDIA_TYPE_MOVIE
        else -> MediaMetadata.MEDIA_TYPE_GENERIC
    }

    fun build(castMedia: CastMedia): MediaInfo = with(castMedia) {
            val customData: MediaInfoCustomData = mediaInfoCustomDataFactory.toWatchInfo(castMedia)

            // One duration value feeds both the metadata section duration and the stream duration,
            // so the two always agree.
            val sectionDuration: Long = durationCalculator.duration(castMedia)

            val mediaInfoBuilder: MediaInfo.Builder =
                mediaInfoBuilderFactory.toMediaInfo(castMedia, customData)
            mediaInfoBuilder.setMetadata(
                metaDataBuilder
                    .setMetadataType(streamTypeOf(castMedia))
                    .setTitle(castMedia.title)
                    .setSubtitle(castMedia.episodeTitle)
                    .setImageUrl(castMedia.logoUrl)
                    .setSectionDuration(sectionDuration)
                    .build()
            )
            mediaInfoBuilder.setStreamDuration(sectionDuration)
            // contentUrl must be set; a null here throws NullPointerException before any MediaInfo
            // is built.
            mediaInfoBuilder.setContentUrl(castMedia.contentUrl!!)
            val mediaInfo: MediaInfo = mediaInfoBuilder.build()
            // The start absolute time is written after build because it is applied to the
            // MediaInfo instance, not to the builder.
            applyCustomData(mediaInfo, castMedia)
    }
}
