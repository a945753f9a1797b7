/*
 * Describes a request to play a channel in timeshift mode. execute asks ZapiService2 for a
 * timeshift stream of channelData.cid and maps the single response into a Playable built by the
 * injected TimeshiftFactory. The constructor holds every request and playback option. copyWithPin
 * rebuilds the same intent with a youth-protection PIN, so execute can be run again with that PIN.
 */
package com.lanvonex.core.model.watchintent

import app.channel.data.ChannelData
import app.player.source.Playable
import app.player.config.StreamConfig
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.types.TimeshiftPlayerType
import com.lanvonex.core.service.zapi.ZapiService2
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

internal class TimeshiftWatchIntent(
    val channelData: ChannelData,
    val streamType: StreamType,
    private val youthProtectionPin: String? = null,
    private val wifiOrBetterString: String,
    private val zapiInterface: ZapiService2,
    private val castStreamType: StreamType?,
    private val timeshiftRegisteredAtTimeInSecs: Int,
    private val startPositionInMs: Long = -1,
    val playWhenReady: Boolean,
    isCasting: Boolean,
    trackingObject: Tracking.TrackingObject?,
    private val timeshiftPlayableFactory: TimeshiftPlayerType.TimeshiftFactory,
    private val maxDrmLevel: String,
    private val maxHdcpType: String,
    private val castMaxDrmLevel: String,
    private val castMaxHdcpType: String,
    private val streamParams: StreamConfig.FlaggedStreamConfig,
    private val useHttps: String,
    isCastConnect: Boolean = false
) : WatchIntent(
    isCasting,
    Tracking.Event.TIMESHIFT,
    trackingObject,
    isCastConnect
) {

    override val channelId: String? get() {
        return channelData.cid
    }

    /**
     * Always true for timeshift, while the VOD episode intent returns false.
     */
    override val isContentZappable: Boolean
        get() = true

    /**
     * Passes arguments positionally in constructor order and replaces only youthProtectionPin. A
     * new constructor parameter must be added here too, or the copy silently falls back to its
     * default.
     */
    override fun copyWithPin(pin: String): WatchIntent {
        return TimeshiftWatchIntent(
            channelData,
            streamType,
            pin,
            wifiOrBetterString,
            zapiInterface,
            castStreamType,
            timeshiftRegisteredAtTimeInSecs,
            startPositionInMs,
            playWhenReady,
            isCasting,
            trackingObject,
            timeshiftPlayableFactory,
            maxDrmLevel,
            maxHdcpType,
            castMaxDrmLevel,
            castMaxHdcpType,
            streamParams,
            useHttps,
            isCastConnect
        )
    }

    /**
     * Errors from watchTimeshift pass through map unchanged, so the factory only ever sees a
     * successful response.
     */
    override fun execute(): Single<Playable> {
        return zapiInterface.watchTimeshift(
            channelData.cid,
            streamType.serialized,
            youthProtectionPin,
            wifiOrBetterString,
            timeshiftRegisteredAtTimeInSecs,
            if (castStreamType != null) castStreamType.serialized else null,
            maxDrmLevel,
            maxHdcpType,
            castMaxDrmLevel,
            castMaxHdcpType,
            streamParams.label,
            useHttps,
            streamParams.primary,
            streamParams.secondary
        ).map { watchResponse ->
            timeshiftPlayableFactory.create(
                watchResponse.streamInfo,
                streamType,
                castStreamType ?: StreamType.UNKNOWN,
                playWhenReady,
                watchResponse.pinRequiredAtTimestampInSeconds * 1000.toLong(),
                isCasting,
                trackingObject,
                watchResponse.usageLeft,
                watchResponse.isRegisterTimeshiftAllowed,
                watchResponse.isDrmLimitApplied,
                startPositionInMs,
                channelData.channel,
                isTimeshiftEnabled = streamParams.flag,
                timeshiftOffset = 25000L,
                streamKey = watchResponse.csid
            )
        }
    }
}
