/*
 * Turns a request to replay one program on one channel into a Playable. It calls the session API's
 * getReplay and maps the response through the replay playable factory. copyWithPin rebuilds the
 * intent with identical arguments except the youth-protection PIN, so the same request can be sent
 * again with a PIN.
 */
package com.lanvonex.core.model.watchintent

import app.channel.data.ChannelData
import app.player.config.StreamConfig
import app.player.source.Playable
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.zapi.v3.watch.WatchReplayResponse
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.core.service.zapi.v3.SessionApi
import com.lanvonex.core.tracking.Tracking
import io.reactivex.functions.Function
import io.reactivex.Single

/**
 * isCasting and trackingObject are handed to the superclass and read back through it.
 * startPositionAfterPadding defaults to -1 and playWhenReady to false.
 */
class ReplayWatchIntent(
        private val zapiV3Interface: SessionApi,
        val programInfo: ProgramInfo,
        val channelData: ChannelData,
        val streamType: StreamType,
        private val castStreamType: StreamType?,
        private val youthProtectionPin: String? = null,
        val playWhenReady: Boolean = false,
        private val startPositionAfterPadding: Long = -1,
        isCasting: Boolean, trackingObject: Tracking.TrackingObject?,
        private val replayPlayableFactory: ReplayPlayable.ReplayPlayableFactory,
        private val maxDrmLevel: String,
        private val maxHdcpType: String,
        private val castMaxDrmLevel: String,
        private val castMaxHdcpType: String,
        private val streamParams: StreamConfig.FlaggedStreamConfig,
        private val useHttps: String,
        isCastConnect: Boolean = false
) : WatchIntent(isCasting, Tracking.Event.REPLAY, trackingObject, isCastConnect) {

    override val isContentZappable = true

    /**
     * This cid is also the channel sent in the getReplay request.
     */
    override val channelId get() = channelData.cid

    /**
     * Every constructor argument must be forwarded in order. Forwarding isCastConnect keeps a
     * cast-connect copy behaving like the original.
     */
    override fun copyWithPin(pin: String): WatchIntent {
        return ReplayWatchIntent(zapiV3Interface, programInfo, channelData, streamType, castStreamType, pin,
                playWhenReady, startPositionAfterPadding, isCasting, trackingObject, replayPlayableFactory,
                maxDrmLevel, maxHdcpType, castMaxDrmLevel, castMaxHdcpType, streamParams, useHttps, isCastConnect)
    }

    /**
     * The returned Single emits one Playable per response. Request errors pass through unchanged
     * because map only handles success.
     */
    override fun execute(): Single<Playable> {
        // castStreamType?.serialized is null when no cast type was resolved, and the factory then
        // gets StreamType.UNKNOWN. The factory takes both times from the response in seconds and
        // scales them to milliseconds: youthProtectionPinRequiredAt 12.5 becomes 12500, and if
        // absent it becomes -1000L. restrictedUsageExpiration becomes a Joda Duration, or null.
        // isAdEnabled is true only when drmLimitApplied is exactly true, so null counts as false.
        return zapiV3Interface.getReplay(channelData.cid, programInfo.programId, streamType.serialized,
                maxDrmLevel, maxHdcpType, useHttps, youthProtectionPin, castStreamType?.serialized, castMaxDrmLevel, castMaxHdcpType,
                streamParams.label, streamParams.secondary, streamParams.primary)
                .map(Function<WatchReplayResponse, Playable> { watchReplayResponse ->
                    replayPlayableFactory.create(
                            watchReplayResponse.stream,
                            streamType,
                            castStreamType
                                    ?: StreamType.UNKNOWN,
                            watchReplayResponse.youthProtectionPinRequiredAt?.let { (it * 1000).toLong() }
                                    ?: -1000L,
                            isCasting,
                            trackingObject,
                            watchReplayResponse.restrictedUsageExpiration?.let { org.joda.time.Duration.millis(it.toLong() * 1000) },
                            getFixedStartPositionIfCastConnect(isCastConnect, startPositionAfterPadding, watchReplayResponse.stream.paddingInfo.pre.millis),
                            playWhenReady,
                            isPlaying = false,
                            isAdEnabled = watchReplayResponse.drmLimitApplied == true,
                            programInfo = programInfo,
                            isPausable = streamParams.flag
                    )
                })
    }
}
