/*
 * Requests an on-demand video stream from the ZAPI service using the video's token, then turns the
 * single watch response into a Playable through the injected AVOD factory. execute sends the
 * device and cast DRM and HDCP limits, the HTTPS setting and the two stream parameters. It then
 * maps the response together with the intent's own start position, playback flags and video.
 * copyWithPin builds an equal intent carrying a youth protection PIN, so execute can be run again
 * with that PIN. The intent has no channel and is not zappable.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.AvodPlayableData
import com.lanvonex.core.service.response.WatchResponse
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ImageUrlBuilder
import app.player.config.StreamConfig.EmptyStreamConfig
import app.player.source.Playable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * startPositionAfterPadding defaults to -1 and youthProtectionPin to null. isCasting,
 * trackingObject and isCastConnect are handed to WatchIntent together with Tracking.Event.AVOD,
 * which is where this class later reads them from.
 */
class AvodWatchIntent(
    private val zapiInterface: ZapiService2,
    val avodVideo: AvodVideo,
    val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val youthProtectionPin: String? = null,
    val playWhenReady: Boolean = false,
    val startPositionAfterPadding: Long = -1,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val avodPlayableFactory: AvodPlayableData.AvodPlayableFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val useHttps: String,
    private val streamParams: EmptyStreamConfig,
    isCastConnect: Boolean = false,
) : WatchIntent(
    isCasting, Tracking.Event.AVOD, trackingObject, isCastConnect
) {
    /**
     * Nothing is requested until the returned Single is subscribed. If the watch call fails, the
     * Single fails and the factory is never called.
     */
    override fun execute(): Single<Playable> {
        return zapiInterface.watchAvodVideoWithToken(
            avodVideo.token,
            youthProtectionPin,
            streamType.serialized,
            castStreamType?.serialized,
            maxDrmLevel,
            maxHdcpType,
            castMaxDrmLevel,
            castMaxHdcpType,
            useHttps,
            streamParams.primary,
            streamParams.secondary
        ).map(Function<WatchResponse, Playable> {
            // A missing cast stream type reaches the factory as StreamType.UNKNOWN. For example, a
            // PIN timestamp of 90 seconds arrives as 90000. The start position comes from
            // getFixedStartPositionIfCastConnect, given the cast-connect flag, the requested
            // position and the pre-padding length in milliseconds.
            avodPlayableFactory.create(
                it.streamInfo,
                streamType,
                castStreamType ?: StreamType.UNKNOWN,
                // seconds to milliseconds
                it.pinRequiredAtTimestampInSeconds * 1000,
                isCasting,
                trackingObject,
                it.usageLeft,
                getFixedStartPositionIfCastConnect(
                    isCastConnect,
                    startPositionAfterPadding,
                    it.streamInfo.paddingInfo.pre.millis
                ),
                playWhenReady,
                playWhenReady = it.isRegisterTimeshiftAllowed,
                adEnabled = it.isDrmLimitApplied,
                avodVideo = avodVideo,
                zapiImageUrlFactory = zapiImageUrlFactory,
            )
        })
    }

    override val isContentZappable: Boolean
        get() = false

    /**
     * Returns a new intent in which every constructor argument is copied and only the PIN is
     * replaced. This instance is left as it was.
     */
    override fun copyWithPin(pin: String): AvodWatchIntent {
        return AvodWatchIntent(
            zapiInterface = zapiInterface,
            avodVideo = avodVideo,
            streamType = streamType,
            castStreamType = castStreamType,
            youthProtectionPin = pin,
            playWhenReady = playWhenReady,
            startPositionAfterPadding = startPositionAfterPadding,
            isCasting = isCasting,
            trackingObject = trackingObject,
            avodPlayableFactory = avodPlayableFactory,
            maxDrmLevel = maxDrmLevel,
            maxHdcpType = maxHdcpType,
            castMaxDrmLevel = castMaxDrmLevel,
            castMaxHdcpType = castMaxHdcpType,
            zapiImageUrlFactory = zapiImageUrlFactory,
            useHttps = useHttps,
            streamParams = streamParams,
            isCastConnect = isCastConnect
        )
    }

    /**
     * Declared as Nothing?, so null is the only possible value.
     */
    override val channelId: Nothing?
        get() = null
}
