/*
 * Turns a player Playable into a Cast MediaInfo wrapped in an RxJava Single. toMediaInfo picks a
 * builder by the playable's concrete type. The live, timeshift, replay and recording builders
 * first fetch channel or EPG data asynchronously, while the AVOD and VOD builders work
 * synchronously and wrap their result in Single.just. Each builder follows the same path:
 * castMediaMapper creates a cast media object from a title, a subtitle and a logo or image URL,
 * copy fills in timing fields, and mediaInfoFactory.build produces the MediaInfo.
 */
package app.cast

import app.channel.data.ChannelData
import app.channel.data.ChannelStore
import app.cast.media.CastMediaInfoFactory
import app.player.source.Playable
import com.google.android.gms.cast.MediaInfo
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.player.types.AvodPlayableData
import com.lanvonex.core.player.types.LivePlayableData
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.core.player.types.TimeshiftPlayerType
import com.lanvonex.core.player.types.VodEpisodePlayerType
import com.lanvonex.core.player.types.VodMoviePlayerType
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class PlayableMediaInfoFactory(
    private val epgRepository: EpgRepository2,
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val channelsDataSource: ChannelStore,
    private val channelLogoUriFactory: ChannelLogoUrlProvider,
    private val castMediaMapper: CastMediaMapper,
    private val mediaInfoFactory: CastMediaInfoFactory
) {

    /**
     * Branches are tested in order, so a playable that matches several types goes to the first one
     * listed. Unsupported types come back as a failed Single that carries the class name, not as a
     * thrown exception, so callers see them in onError.
     */
    fun toMediaInfo(playable: Playable): Single<MediaInfo> {
        return when (playable) {
            is LivePlayableData -> createLiveMediaInfo(playable)
            is ReplayPlayable -> createReplayMediaInfo(playable)
            is TimeshiftPlayerType -> createTimeshiftMediaInfo(playable)
            is RecordingPlayable -> createRecordingMediaInfo(playable)
            is AvodPlayableData -> createAvodMediaInfo(playable)
            is VodMoviePlayerType -> createVodMovieMediaInfo(playable)
            is VodEpisodePlayerType -> createVodEpisodeMediaInfo(playable)
            else -> Single.error(IllegalArgumentException("Playable[" + playable.javaClass.name + "] is not supported!"))
        }
    }

    private fun createRecordingMediaInfo(recordingPlayable: RecordingPlayable): Single<MediaInfo> {
        // Two lookups run in sequence: the channel, for its logo, keyed by the playable's url,
        // then the program info by the recording's programId and the same url. flatMap nests the
        // second lookup inside the first so both results are in scope, and a failure in either
        // ends the Single with that error.
        return channelsDataSource.getChannelById(recordingPlayable.url)
            .flatMap { channelData ->
                epgRepository.findProgramInfo(recordingPlayable.recordingInfo.programId, recordingPlayable.url)
                    .map { programInfo ->
                        val castMedia = castMediaMapper.createRecordingCastMedia(
                            recordingPlayable,
                            recordingPlayable.recordingInfo.title ?: "",
                            recordingPlayable.recordingInfo.episodeTitle,
                            channelLogoUriFactory.createLogoUrl(channelData, ChannelData.DIMEN_84_48)
                        ).copy(
                            programStartInMillis = programInfo.startInMillis,
                            programEndInMillis = programInfo.endInMillis,
                            streamPrePaddingInMs = recordingPlayable.streamInfo.paddingInfo.pre.millis,
                            streamPostPaddingInMs = recordingPlayable.streamInfo.paddingInfo.post.millis
                        )
                        // Here the program bounds come from the EPG lookup, the titles from
                        // recordingInfo, and the pre and post stream padding is in milliseconds.
                        mediaInfoFactory.build(castMedia)
                    }
            }
    }

    /**
     * Unlike the recording path, program start and end come from the playable's own programInfo,
     * so only the channel lookup is asynchronous. A null title becomes an empty string, while a
     * null episode title is passed on as is.
     */
    private fun createReplayMediaInfo(replayPlayable: ReplayPlayable): Single<MediaInfo> {
        return channelsDataSource.getChannelById(replayPlayable.url)
            .map { channelData ->
                val castMedia = castMediaMapper.createReplayCastMedia(
                    replayPlayable,
                    replayPlayable.programInfo.title ?: "",
                    replayPlayable.programInfo.episodeTitle,
                    channelLogoUriFactory.createLogoUrl(channelData, ChannelData.DIMEN_84_48)
                ).copy(
                    programStartInMillis = replayPlayable.programInfo.startInMillis,
                    programEndInMillis = replayPlayable.programInfo.endInMillis,
                    streamPrePaddingInMs = replayPlayable.streamInfo.paddingInfo.pre.millis,
                    streamPostPaddingInMs = replayPlayable.streamInfo.paddingInfo.post.millis
                )
                mediaInfoFactory.build(castMedia)
            }
    }

    /**
     * Uses whatever program the EPG reports as current for the channel url, so the title and the
     * start and end reflect the moment of the call. The logo comes from a ChannelData built around
     * the playable's channel, not from the channel store, and no stream padding is set.
     */
    private fun createLiveMediaInfo(livePlayable: LivePlayableData): Single<MediaInfo> {
        return epgRepository.getCurrentProgram(livePlayable.url)
            .map { programInfo ->
                val castMedia = castMediaMapper.createLiveCastMedia(
                    livePlayable,
                    programInfo.title ?: "",
                    programInfo.episodeTitle,
                    channelLogoUriFactory.createLogoUrl(ChannelData(livePlayable.channel), ChannelData.DIMEN_84_48)
                ).copy(
                    programStartInMillis = programInfo.startInMillis,
                    programEndInMillis = programInfo.endInMillis
                )
                mediaInfoFactory.build(castMedia)
            }
    }

    /**
     * Same flow as the live path, but through the timeshift mapper: the program is again the
     * channel's current one from the EPG, and no padding is set.
     */
    private fun createTimeshiftMediaInfo(timeshiftPlayable: TimeshiftPlayerType): Single<MediaInfo> {
        return epgRepository.getCurrentProgram(timeshiftPlayable.url)
            .map { programInfo ->
                val castMedia = castMediaMapper.createTimeshiftCastMedia(
                    timeshiftPlayable,
                    programInfo.title ?: "",
                    programInfo.episodeTitle,
                    channelLogoUriFactory.createLogoUrl(ChannelData(timeshiftPlayable.channel), ChannelData.DIMEN_84_48)
                ).copy(
                    programStartInMillis = programInfo.startInMillis,
                    programEndInMillis = programInfo.endInMillis
                )
                mediaInfoFactory.build(castMedia)
            }
    }

    /**
     * Built synchronously, so an exception from the mapper, the image URL builder or build is
     * thrown by toMediaInfo itself and not delivered through the Single. The image uses
     * ImageType.DETAIL_LOW, and the duration is converted from seconds: 5400 s gives 5,400,000 ms.
     */
    private fun createAvodMediaInfo(playable: AvodPlayableData): Single<MediaInfo> {
        val castMedia = castMediaMapper.createAvodCastMedia(
            playable,
            title = playable.avodVideo.title ?: "",
            subtitle = playable.avodVideo.subtitle,
            subtitleExtra = zapiImageUrlFactory.buildImageUrl(
                playable.avodVideo.imageToken,
                ImageType.DETAIL_LOW
            )
        ).copy(
            durationInMs = TimeUnit.SECONDS.toMillis(playable.avodVideo.durationInSec)
        )
        return Single.just(mediaInfoFactory.build(castMedia))
    }

    /**
     * Episode duration is already in milliseconds and is copied unchanged. The title gets no null
     * fallback here, and the image uses ImageType.ORIGINAL.
     */
    private fun createVodEpisodeMediaInfo(playable: VodEpisodePlayerType): Single<MediaInfo> {
        val castMedia = castMediaMapper.createVodEpisodeCastMedia(
            playable,
            playable.episodeData.title,
            playable.episodeData.subtitle,
            subtitleExtra = zapiImageUrlFactory.buildImageUrl(
                playable.episodeData.imageToken,
                ImageType.ORIGINAL
            )
        ).copy(
            durationInMs = playable.episodeData.durationInMillis
        )
        return Single.just(mediaInfoFactory.build(castMedia))
    }

    /**
     * Runtime is in whole minutes, so a 95-minute movie gets a durationInMs of 5,700,000.
     */
    private fun createVodMovieMediaInfo(playable: VodMoviePlayerType): Single<MediaInfo> {
        val castMedia = castMediaMapper.createVodMovieCastMedia(
            playable,
            playable.movie.title ?: "",
            subtitle = playable.movie.subtitle,
            subtitleExtra = zapiImageUrlFactory.buildImageUrl(
                playable.movie.imageToken,
                ImageType.ORIGINAL
            )
        ).copy(
            durationInMs = TimeUnit.MINUTES.toMillis(playable.movie.runtimeInMinutes)
        )
        return Single.just(mediaInfoFactory.build(castMedia))
    }

}
