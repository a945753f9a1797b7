/*
 * Requests a recording stream from the backend and turns the response into a playable, as a
 * WatchIntent subclass. execute() sends the recording id, stream and cast types, DRM and HDCP
 * limits and quality flags to watchRecording. It then maps the response to a playable through the
 * recording factory. The start position comes from getFixedStartPositionIfCastConnect, which falls
 * back to calculateStartPosition when no position was given. copyWithPin() rebuilds the intent
 * with the new youth protection pin and all other settings unchanged.
 */
package com.lanvonex.core.model.watchintent

import app.channel.data.ChannelData
import app.player.source.Playable
import app.player.config.StreamConfig
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.RecordingPlayable.RecordingPlayableFactory
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class RecordingWatchIntent(
    private val zapiInterface: ZapiService2,
    private val channelData: ChannelData,
    val recordingInfo: RecordingInfo,
    val streamType: StreamType,
    private val castStreamType: StreamType?,
    private val wifiOrBetterString: String,
    private val youthProtectionPin: String? = null,
    val startPositionAfterPadding: Long = -1L,
    val playWhenReady: Boolean,
    casting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val recordingPlayableFactory: RecordingPlayableFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: StreamConfig.FlaggedStreamConfig,
    private val useHttps: String,
    castConnect: Boolean = false
) : WatchIntent(casting, Tracking.Event.PVR, trackingObject, castConnect) {

    /**
     * Recordings are not zappable, unlike the timeshift intent.
     */
    override val isContentZappable = false

    /**
     * Read from the recording info rather than from channelData.
     */
    override val channelId: String
        get() = recordingInfo.cid

    /**
     * If the saved position has reached or passed the end, playback restarts at 0. For example, a
     * position of 3,600,000 with an end of 3,600,000 gives 0; otherwise recordingPositionInMillis
     * is used.
     */
    private fun calculateStartPosition(): Long {
        return if (recordingInfo.positionInMillis >= recordingInfo.endInMillis) 0L
        else recordingInfo.recordingPositionInMillis
    }

    /**
     * The response's PIN timestamp is converted from seconds to milliseconds, and a null cast
     * stream type becomes UNKNOWN. isPlaying comes from the response's timeshift-allowed flag and
     * isAdEnabled from its DRM-limit flag.
     */
    override fun execute(): Single<Playable> {

        // The request only runs when the returned Single is subscribed. streamParams supplies the
        // quality from label, and the EAC3 and AC3 switches from primary and secondary.
        return zapiInterface.watchRecording(
            recordingId = recordingInfo.id,
            streamType = streamType.serialized,
            pin = youthProtectionPin,
            wifiOrBetter = wifiOrBetterString,
            castStreamType = castStreamType?.serialized,
            maxDrmSecurityLevName = maxDrmLevel,
            maxHdcpType = maxHdcpType,
            castMaxDrmSecurityLevName = castMaxDrmLevel,
            castMaxHdcpType = castMaxHdcpType,
            quality = streamParams.label,
            httpsWatchUrls = useHttps,
            enableEac3 = streamParams.primary,
            enableAc3 = streamParams.secondary
        ).map { watchResponse ->
            recordingPlayableFactory.create(
                watchResponse.getStreamInfo(),
                streamType,
                castStreamType ?: StreamType.UNKNOWN,
                watchResponse.getPinRequiredAtTimestampInSeconds() * 1000,
                isCasting,
                trackingObject,
                watchResponse.getUsageLeft(),
                getFixedStartPositionIfCastConnect(isCastConnect, startPositionAfterPadding, watchResponse.getStreamInfo().getPaddingInfo().pre.millis),
                playWhenReady,
                isPlaying = watchResponse.isRegisterTimeshiftAllowed(),
                isAdEnabled = watchResponse.isDrmLimitApplied(),
                recordingInfo = recordingInfo,
                isPausable = streamParams.flag,
                extraData = watchResponse.getCsid()
            )
        }
    }

    /**
     * For cast connect the start position is shifted back by the pre-padding; otherwise an unset
     * start position (-1) falls back to the position calculated from the recording info.
     */
     override fun getFixedStartPositionIfCastConnect(castConnect: Boolean, startPosition: Long, prePadding: Long): Long {
        // Example with cast connect: a start of 300,000 ms and a pre-padding of 120,000 ms give
        // 180,000 ms.
        return if (castConnect) {
            return startPosition - prePadding
        } else {
            // Without cast connect the pre-padding is ignored, and a given position is used
            // unchanged.
            if (startPosition == -1L) calculateStartPosition() else startPosition
        }
    }

    /**
     * The new pin replaces youthProtectionPin, while isCasting and isCastConnect are carried over
     * from the base class.
     */
    override fun copyWithPin(pin: String): RecordingWatchIntent {
        return RecordingWatchIntent(
            zapiInterface,
            channelData,
            recordingInfo,
            streamType,
            castStreamType,
            wifiOrBetterString,
            pin,
            startPositionAfterPadding,
            playWhenReady,
            isCasting,
            trackingObject,
            recordingPlayableFactory,
            maxDrmLevel,
            maxHdcpType,
            castMaxDrmLevel,
            castMaxHdcpType,
            streamParams,
            useHttps,
            isCastConnect
        )
    }
}
