/*
 * Describes a request to play one VOD episode. execute asks ZapiService2 to watch the episode and
 * turns the response into a Playable through the injected factory. The optional VodStatus supplies
 * the term token, the audio language and the saved position. getStartPosition chooses where
 * playback begins: from an explicit start position, from the saved position, or from zero.
 * copyWithPin rebuilds the intent with a youth-protection PIN.
 */
package com.lanvonex.core.model.watchintent

import app.player.source.Playable
import app.player.config.StreamConfig
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.player.types.VodEpisodePlayerType
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

internal class VodEpisodeWatchIntent(
    val vodEpisodePlayableData: VodEpisodePlayableData,
    private val vodStatus: VodStatus?,
    private val zapiInterface: ZapiService2,
    private val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val startPosition: Long = -1,
    private val vodMoviePlayableFactory: VodEpisodePlayerType.VodEpisodeFactory,
    private val useHttps: String,
    private val streamParams: StreamConfig.EmptyStreamConfig,
    isCastConnect: Boolean = false
) : WatchIntent(
    isCasting,
    Tracking.Event.VOD_EPISODE,
    trackingObject,
    isCastConnect
) {

    /**
     * An episode is not tied to a channel, so it has no channel id and zapping is off.
     */
    override val channelId: String? get() {
        return null
    }

    override val isContentZappable: Boolean
        get() = false

    /**
     * Uses the same positional rebuild as the constructor, with pin in the youthProtectionPin
     * slot. Keep this argument order in sync with the constructor.
     */
    override fun copyWithPin(pin: String): WatchIntent {
        return VodEpisodeWatchIntent(
            vodEpisodePlayableData,
            vodStatus,
            zapiInterface,
            streamType,
            castStreamType,
            pin,
            isCasting,
            trackingObject,
            startPosition,
            vodMoviePlayableFactory,
            useHttps,
            streamParams,
            isCastConnect
        )
    }

    override fun execute(): Single<Playable> {
        // A term token from the saved status wins over the token held in the playable data.
        val termToken = vodStatus?.termToken ?: vodEpisodePlayableData.token
        return zapiInterface.watchVodVideo(
            vodEpisodePlayableData.id,
            TeasableType.VOD_EPISODE.serialized,
            termToken,
            streamType.serialized,
            (castStreamType ?: streamType).serialized,
            useHttps,
            streamParams.primary,
            streamParams.secondary,
            youthProtectionPin
        ).map { watchResponse ->
            vodMoviePlayableFactory.create(
                watchResponse.streamInfo,
                streamType,
                castStreamType ?: StreamType.UNKNOWN,
                null,
                isCasting,
                trackingObject,
                null,
                getStartPosition(watchResponse.streamInfo.paddingInfo.pre.millis),
                true,
                vodStatus?.audioLanguageCode,
                watchResponse.isRegisterTimeshiftAllowed,
                watchResponse.isDrmLimitApplied,
                vodEpisodePlayableData,
                vodStatus,
                watchResponse.csid
            )
        }
    }

    /**
     * An explicit startPosition, meaning anything other than -1, wins and goes through
     * getFixedStartPositionIfCastConnect together with the cast-connect flag and the pre-padding.
     * Otherwise the saved position in seconds is scaled to milliseconds, so 120 s gives 120000 ms.
     */
    private fun getStartPosition(prePaddingInMillis: Long): Long {
        return when {
            startPosition != -1L -> {
                getFixedStartPositionIfCastConnect(isCastConnect, startPosition, prePaddingInMillis)
            }
            else -> {
                // A missing VodStatus, or a missing saved position, counts as position 0.
                val positionInMilliseconds = (vodStatus?.positionInSeconds ?: 0L) * 1000L
                // an almost fully watched episode starts again from the beginning
                when {
                    isPositionAfterWatchedThreshold(positionInMilliseconds) -> 0L
                    else -> positionInMilliseconds
                }
            }
        }
    }

    /**
     * Compares the position against 95% of the episode duration. A 1,200,000 ms episode has a
     * 1,140,000 ms threshold, so a position of 1,150,000 ms is past it, while exactly 1,140,000 ms
     * is not.
     */
    private fun isPositionAfterWatchedThreshold(positionInMilliseconds: Long): Boolean {
        val thresholdInMilliseconds = WATCHED_THRESHOLD * vodEpisodePlayableData.durationInMillis.toDouble()
        return positionInMilliseconds > thresholdInMilliseconds
    }

    companion object {

        private const val WATCHED_THRESHOLD = 0.95
    }
}
