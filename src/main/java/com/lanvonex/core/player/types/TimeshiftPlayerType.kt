/*
 * Describes timeshift playback of a channel as a Playable, so the player can start, rebuild and
 * describe it the same way as its other player types. The channel's cid serves as the stream url,
 * and the stream key is handed out as the license url. TimeshiftFactory holds the session
 * repository and builds instances, while copyWithOptions rebuilds one after a disconnect with
 * timeshift switched off. The watch-token and progress hooks do nothing here, and program info
 * comes from the EPG's current program for the channel.
 */
package com.lanvonex.core.player.types

import app.player.source.Playable
import com.lanvonex.core.component.timeshift.TimeshiftSettings
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import org.joda.time.Duration

/**
 * Unlike the VOD types, this passes isTimeshiftEnabled on to Playable. It implements
 * TimeshiftSource with channel, offset and settings, and timeshiftSettings is a var so callers can
 * replace it after creation.
 */
class TimeshiftPlayerType(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    isCatchupEnabled: Boolean = true,
    programStart: Long? = null,
    isCastEnabled: Boolean = false,
    trackingObject: Tracking.TrackingObject? = null,
    time: Duration? = null,
    urlToken: String? = null,
    isPlaying: Boolean,
    isAdEnabled: Boolean,
    seekPosition: Long = -1L,
    zapiClient: SessionRepository,
    override val channel: Channel,
    override var timeshiftSettings: TimeshiftSettings = TimeshiftSettings(),
    isTimeshiftEnabled: Boolean,
    override val timeshiftOffset: Long,
    private val streamKey: String?
) : Playable(
    streamInfo, streamType, castStreamType,
    zapiClient, isCatchupEnabled, programStart, isCastEnabled, trackingObject, time, seekPosition,
    urlToken, isPlaying, isAdEnabled, isTimeshiftEnabled
), TimeshiftSource {

    override val isLive: Boolean = false

    override val isSecure: Boolean = true

    /**
     * The channel id, not a network address, identifies the stream.
     */
    override val url: String = channel.cid

    /**
     * A fixed label, the same for every channel.
     */
    override val cdnUrl: String = "TIMESHIFT"

    /**
     * Read on each access, and null when no stream key was given.
     */
    override val licenseUrl: String?
        get() = streamKey

    /**
     * Only the three options come from the arguments. Tracking becomes RECOVERING_FROM_DISCONNECT,
     * timeshift is switched off and the offset is reset to 0, while the stream key and url token
     * carry over.
     */
    override fun copyWithOptions(isCastEnabled: Boolean, isCatchupEnabled: Boolean, seekPosition: Long): Playable {
        return TimeshiftPlayerType(
            streamInfo, streamType, castStreamType,
            isCatchupEnabled, programStart, isCastEnabled, Tracking.Screen.RECOVERING_FROM_DISCONNECT, time,
            urlToken, isPlaying, isAdEnabled, seekPosition, zapiClient, channel,
            timeshiftSettings, isTimeshiftEnabled = false, timeshiftOffset = 0L, streamKey = streamKey
        )
    }

    /**
     * An explicit position wins over seekPosition, whose default of -1 passes through as it is.
     * The registration time is always -1, and playWhenReady follows isCatchupEnabled.
     */
    override fun buildWatchIntentParams(position: Long?): WatchIntentParams {
        return TimeshiftWatchIntentParams(
            cid = channel.cid,
            trackingObject = trackingObject,
            startPositionInMs = position ?: seekPosition,
            timeshiftRegisteredAtTimeInSecs = -1,
            playWhenReady = isCatchupEnabled
        )
    }

    override fun setWatchToken(token: String?) {
        // No-op for timeshift playback.
    }

    override fun updateZapiProgress(isPlayingNow: Boolean, positionMs: Long) {
        // No-op for timeshift playback.
    }

    /**
     * Looks up the program currently airing on the channel by cid, not the one at the timeshift
     * offset. ProgramInfoMapper only widens the type.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository2): Single<ProgramBaseInfo> {
        return epgRepository.getCurrentProgram(channel.cid).map(ProgramInfoMapper)
    }

    /**
     * Supplies the session repository so callers need not. Instances built here always get a null
     * url token, and isTimeshiftEnabled defaults to false here although the constructor requires
     * it.
     */
    class TimeshiftFactory(
        private val zapiClient: SessionRepository
    ) {
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            isCatchupEnabled: Boolean = true,
            programStart: Long? = null,
            isCastEnabled: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            time: Duration? = null,
            isPlaying: Boolean,
            isAdEnabled: Boolean,
            seekPosition: Long = -1L,
            channel: Channel,
            timeshiftSettings: TimeshiftSettings = TimeshiftSettings(),
            isTimeshiftEnabled: Boolean = false,
            timeshiftOffset: Long,
            streamKey: String? = null,
        ): Playable = TimeshiftPlayerType(
            streamInfo, streamType, castStreamType, isCatchupEnabled, programStart,
            isCastEnabled, trackingObject, time, null, isPlaying,
            isAdEnabled, seekPosition, zapiClient, channel, timeshiftSettings, isTimeshiftEnabled,
            timeshiftOffset, streamKey
        )
    }
}
