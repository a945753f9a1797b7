/*
 * Requests a VOD movie stream from the service and wraps the response in a Playable through the
 * supplied factory. execute sends the movie id, a term token, the stream types and the stream
 * options. It then passes the stream info, status, term and response flags to the factory. The
 * term token is the SVOD term's token, or the status's token if there is no term. copyWithPin
 * rebuilds the same intent with a youth-protection PIN so the request can be repeated with it. The
 * start position is the explicit one adjusted for cast-connect, else the saved resume point unless
 * the movie counts as watched, else zero.
 */
package com.lanvonex.core.model.watchintent

import app.player.source.Playable
import app.player.config.StreamConfig
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.player.types.VodMoviePlayerType
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class VodMovieWatchIntent(
    val vodMovie: VodMovie,
    private val vodStatus: VodStatus?,
    private val svodTerm: Term?,
    private val zapiInterface: ZapiService2,
    private val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val startPosition: Long = -1,
    private val vodMoviePlayableFactory: VodMoviePlayerType.VodMovieFactory,
    private val useHttps: String,
    private val streamParams: StreamConfig.EmptyStreamConfig,
    isCastConnect: Boolean = false
) : WatchIntent(
    isCasting,
    Tracking.Event.VOD_MOVIE,
    trackingObject,
    isCastConnect
) {

    companion object {
        /**
         * Share of the runtime past which a saved position counts as watched, so playback starts
         * from zero instead of resuming.
         */
        private const val WATCHED_THRESHOLD = 0.95
    }

    override val channelId: String? get() = null

    override fun copyWithPin(pin: String): WatchIntent = VodMovieWatchIntent(
        vodMovie = vodMovie,
        vodStatus = vodStatus,
        svodTerm = svodTerm,
        zapiInterface = zapiInterface,
        streamType = streamType,
        castStreamType = castStreamType,
        youthProtectionPin = pin,
        isCasting = isCasting,
        trackingObject = trackingObject,
        startPosition = startPosition,
        vodMoviePlayableFactory = vodMoviePlayableFactory,
        useHttps = useHttps,
        streamParams = streamParams,
        isCastConnect = isCastConnect
    )

    /**
     * The cast stream type falls back to the primary stream type when none is set.
     */
    override fun execute(): Single<Playable> =
        zapiInterface.watchVodVideo(
            teasableId = vodMovie.id,
            teasableType = TeasableType.VOD_MOVIE.serialized,
            termToken = getTermToken(vodStatus),
            streamType = streamType.serialized,
            castStreamType = (castStreamType ?: streamType).serialized,
            httpsWatchUrls = useHttps,
            enableEac3 = streamParams.primary,
            enableAc3 = streamParams.secondary,
            pin = youthProtectionPin
        ).map {
            // When no cast stream type is set, the factory gets UNKNOWN, while the request above
            // falls back to streamType.
            vodMoviePlayableFactory.create(
                it.streamInfo,
                streamType,
                castStreamType ?: StreamType.UNKNOWN,
                null,
                isCasting,
                trackingObject,
                null,
                getStartPosition(it.streamInfo.paddingInfo.pre.millis),
                true,
                vodStatus?.audioLanguageCode,
                it.isRegisterTimeshiftAllowed,
                it.isDrmLimitApplied,
                vodMovie,
                vodStatus,
                svodTerm,
                it.csid
            )
        }

    override val isContentZappable: Boolean get() = false

    /**
     * Example: a 100-minute movie has a threshold of 95.0. A resume point of 5,700 s becomes
     * 5,700,000 ms, or 95 whole minutes, which is not above 95.0, so playback resumes there. A
     * resume point of 5,760 s gives 96 minutes, which is above the threshold, so the start is 0.
     */
    private fun getStartPosition(preStreamPadding: Long) = when {
        // -1 means no explicit start. Any other value goes with the pre-stream padding to
        // getFixedStartPositionIfCastConnect.
        startPosition != -1L ->
            getFixedStartPositionIfCastConnect(isCastConnect, startPosition, preStreamPadding)
        else -> vodStatus?.positionInSeconds?.toLong()?.times(1000)?.takeIf { startPos ->
            !isPositionAfterWatchedThreshold(startPos)
        } ?: 0L
    }

    private fun getTermToken(status: VodStatus?) = svodTerm?.token ?: status?.termToken

    // Compares whole watched minutes against the share of the runtime that counts as watched
    private fun isPositionAfterWatchedThreshold(positionInMillis: Long) =
        (positionInMillis / 60000).toDouble() > (vodMovie.runtimeInMinutes * WATCHED_THRESHOLD)
}
