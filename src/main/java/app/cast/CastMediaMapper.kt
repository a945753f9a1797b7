/*
 * Builds the cast-side CastMedia model from a player Playable, with one CastMedia subclass per
 * playable kind. createCastMediaFor dispatches on the runtime type, and each create method copies
 * that kind's identifiers. Every create method then adds the same tail: MIME type, ad VAST URL,
 * license URL, pre-roll duration, content URL and the caller's title texts. License and content
 * URLs come from the Playable extensions, which prefer a non-blank cast URL and otherwise use the
 * high-bitrate watch URL, so either may be null.
 */
package app.cast

import app.player.source.Playable
import com.lanvonex.cast.api.model.AvodCastMedia
import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.LiveCastMedia
import com.lanvonex.cast.api.model.RecordingCastMedia
import com.lanvonex.cast.api.model.ReplayCastMedia
import com.lanvonex.cast.api.model.TimeshiftCastMedia
import com.lanvonex.cast.api.model.VodEpisodeCastMedia
import com.lanvonex.cast.api.model.VodMovieCastMedia
import com.lanvonex.core.player.types.AvodPlayableData
import com.lanvonex.core.player.types.LivePlayableData
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.core.player.types.TimeshiftPlayerType
import com.lanvonex.core.player.types.VodEpisodePlayerType
import com.lanvonex.core.player.types.VodMoviePlayerType

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class CastMediaMapper {

    /**
     * Null when the stream has no ad info or the ad info has no cast VAST URL.
     */
    private fun getAdVastUrl(
        playable: Playable
    ): String? = playable.streamInfo.adInfo?.castVastUrl

    /**
     * Shortcut that leaves the title empty and both subtitles null.
     */
    fun createCastMedia(playable: Playable): CastMedia {
        return createCastMediaFor(playable = playable)
    }

    fun createCastMediaFor(
        playable: Playable,
        title: String = "",
        subtitle: String? = null,
        subtitleExtra: String? = null
    ): CastMedia {
        // Branches are checked top to bottom, so a playable matching several of these types gets
        // the first matching kind. Any other playable throws IllegalArgumentException, which a
        // caller inside an Rx map sees as a stream error.
        return when (playable) {
            is LivePlayableData -> createLiveCastMedia(
                playable = playable,
                title = title,
                subtitle = subtitle,
                subtitleExtra = subtitleExtra
            )
            is ReplayPlayable -> createReplayCastMedia(
                playable = playable,
                title = title,
                subtitle = subtitle,
                subtitleExtra = subtitleExtra
            )
            is TimeshiftPlayerType -> createTimeshiftCastMedia(
                playable = playable,
                title = title,
                subtitle = subtitle,
                subtitleExtra = subtitleExtra
            )
            is RecordingPlayable -> createRecordingCastMedia(
                playable = playable,
                title = title,
                subtitle = subtitle,
                subtitleExtra = subtitleExtra
            )
            is AvodPlayableData -> createAvodCastMedia(
                playable = playable,
                title = title,
                subtitle = subtitle,
                subtitleExtra = subtitleExtra
            )
            is VodMoviePlayerType -> createVodMovieCastMedia(
                playable = playable,
                title = title,
                subtitle = subtitle,
                subtitleExtra = subtitleExtra
            )
            is VodEpisodePlayerType -> createVodEpisodeCastMedia(
                playable = playable,
                title = title,
                subtitle = subtitle,
                subtitleExtra = subtitleExtra
            )
            else -> throw IllegalArgumentException(
                "Playable[${CastMediaMapper::class.java.simpleName}] is not handled !"
            )
        }
    }

    /**
     * Identifies the media by the AVOD video token.
     */
    fun createAvodCastMedia(
        playable: AvodPlayableData,
        title: String,
        subtitle: String?,
        subtitleExtra: String?
    ): AvodCastMedia {
        // Arguments are positional and must follow the AvodCastMedia constructor order. The same
        // shared tail, from mimeType to subtitleExtra, ends every builder in this class.
        return AvodCastMedia(
            playable.avodVideo.token,
            playable.mimeType,
            getAdVastUrl(playable),
            playable.getLicenseUrl(),
            playable.preRollDuration,
            playable.getContentUrl(),
            title,
            subtitle,
            subtitleExtra
        )
    }

    /**
     * Live media is identified by the playable's own url rather than by an id.
     */
    fun createLiveCastMedia(
        playable: LivePlayableData,
        title: String,
        subtitle: String?,
        subtitleExtra: String?
    ): LiveCastMedia {
        // Title and subtitles are passed through unchanged, so an empty title and null subtitles
        // are accepted.
        return LiveCastMedia(
            playable.url,
            playable.mimeType,
            getAdVastUrl(playable),
            playable.getLicenseUrl(),
            playable.preRollDuration,
            playable.getContentUrl(),
            title,
            subtitle,
            subtitleExtra
        )
    }

    /**
     * Recording media carries the recording id and its start time in milliseconds.
     */
    fun createRecordingCastMedia(
        playable: RecordingPlayable,
        title: String,
        subtitle: String?,
        subtitleExtra: String?
    ): RecordingCastMedia {
        return RecordingCastMedia(
            playable.recordingInfo.id,
            playable.recordingInfo.startInMillis,
            playable.mimeType,
            getAdVastUrl(playable),
            playable.getLicenseUrl(),
            playable.preRollDuration,
            playable.getContentUrl(),
            title,
            subtitle,
            subtitleExtra
        )
    }

    /**
     * Replay media needs both the stream url and the program id.
     */
    fun createReplayCastMedia(
        playable: ReplayPlayable,
        title: String,
        subtitle: String?,
        subtitleExtra: String?
    ): ReplayCastMedia {
        return ReplayCastMedia(
            playable.url,
            playable.programInfo.id,
            playable.mimeType,
            getAdVastUrl(playable),
            playable.getLicenseUrl(),
            playable.preRollDuration,
            playable.getContentUrl(),
            title,
            subtitle,
            subtitleExtra
        )
    }

    /**
     * Timeshift adds the window settings: registration time in seconds and window size in
     * milliseconds. Both are passed as they are, without unit conversion.
     */
    fun createTimeshiftCastMedia(
        playable: TimeshiftPlayerType,
        title: String,
        subtitle: String?,
        subtitleExtra: String?
    ): TimeshiftCastMedia {
        return TimeshiftCastMedia(
            playable.url,
            playable.timeshiftSettings.registeredAtInSec,
            playable.timeshiftSettings.timeWindowSizeInMs,
            playable.mimeType,
            getAdVastUrl(playable),
            playable.getLicenseUrl(),
            playable.preRollDuration,
            playable.getContentUrl(),
            title,
            subtitle,
            subtitleExtra
        )
    }

    /**
     * Episode media carries the series, season and episode ids plus the episode token, in that
     * order.
     */
    fun createVodEpisodeCastMedia(
        playable: VodEpisodePlayerType,
        title: String,
        subtitle: String?,
        subtitleExtra: String?
    ): VodEpisodeCastMedia {
        return VodEpisodeCastMedia(
            playable.episodeData.seriesId,
            playable.episodeData.seasonId,
            playable.episodeData.id,
            playable.episodeData.token,
            playable.mimeType,
            getAdVastUrl(playable),
            playable.getLicenseUrl(),
            playable.preRollDuration,
            playable.getContentUrl(),
            title,
            subtitle,
            subtitleExtra
        )
    }

    fun createVodMovieCastMedia(
        playable: VodMoviePlayerType,
        title: String,
        subtitle: String?,
        subtitleExtra: String?
    ): VodMovieCastMedia {
        // The token is null when the movie playable has no term.
        return VodMovieCastMedia(
            playable.movie.id,
            playable.term?.token,
            playable.mimeType,
            getAdVastUrl(playable),
            playable.getLicenseUrl(),
            playable.preRollDuration,
            playable.getContentUrl(),
            title,
            subtitle,
            subtitleExtra
        )
    }
}
