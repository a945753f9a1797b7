/*
 * Requests a trailer stream from the service and turns the response into a Playable. When casting,
 * the cast stream type is sent in the request, and the start position is shifted by the response's
 * pre-padding when cast connect is active. Trailers are not zappable, have no channel, and do not
 * support PIN re-entry.
 */
package com.lanvonex.core.model.watchintent

import app.player.source.Playable
import app.player.config.StreamConfig.EmptyStreamConfig
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.player.types.VodTrailerStream.VodTrailerStreamFactory
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class VodTrailerWatchIntent(
    private val vodTrailerInfo: VodTrailerInfo,
    private val zapiInterface: ZapiService2,
    private val streamType: StreamType,
    private val castStreamType: StreamType?,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val startPosition: Long = -1,
    private val vodTrailerPlayableFactory: VodTrailerStreamFactory,
    private val useHttps: String,
    private val streamParams: EmptyStreamConfig,
    isCastConnect: Boolean = false
) : WatchIntent(
    isCasting = isCasting,
    trackingAction = null,
    trackingObject = trackingObject,
    isCastConnect = isCastConnect
) {

    /**
     * Trailers have no channel, so zapping is disabled and channelId is always null.
     */
    override val isContentZappable = false
    override val channelId: String? get() = null

    /**
     * Returning null means no PIN-protected copy of this intent can be made.
     */
    override fun copyWithPin(pin: String): WatchIntent? = null

    @Suppress("MagicNumber")
    override fun execute(): Single<Playable> {
        // If castStreamType is null, the request uses streamType as the cast type, while the
        // Playable below receives StreamType.UNKNOWN instead.
        return zapiInterface.watchVodTrailer(
            vodTrailerInfo.id,
            vodTrailerInfo.teasableType.serialized,
            streamType.serialized,
            (castStreamType ?: streamType).serialized,
            useHttps,
            streamParams.primary,
            streamParams.secondary
        ).map { watchResponse ->
            vodTrailerPlayableFactory.create(
                streamInfo = watchResponse.streamInfo,
                streamType = streamType,
                castStreamType = castStreamType ?: StreamType.UNKNOWN,
                programStart = null,
                isCatchupEnabled = isCasting,
                trackingObject = trackingObject,
                time = null,
                seekPosition = getFixedStartPositionIfCastConnect(
                    isCastConnect,
                    startPosition,
                    watchResponse.streamInfo.paddingInfo.pre.millis
                ),
                isCastEnabled = true,
                urlToken = null,
                isPlaying = watchResponse.isRegisterTimeshiftAllowed,
                isAdEnabled = watchResponse.isDrmLimitApplied,
                vodTrailerInfo = vodTrailerInfo,
                referrer = watchResponse.csid
            )
        }
    }
}
