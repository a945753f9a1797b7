/*
 * Plays a live channel with timeshift as a Playable that also implements TimeshiftSource, keyed by
 * the channel instead of a single program. The nested factory adds the shared SessionRepository
 * and renames startOffset to timeshiftOffset, while the constructor keeps the channel, the mutable
 * timeshift settings, the offset and the extra data. Program details come on demand from the EPG
 * repository for the channel's current program. Progress updates and watch tokens are ignored, and
 * rebuilding through copyWithOptions resets the offset to zero.
 */
package com.lanvonex.core.player.types

import app.player.source.Playable
import com.lanvonex.core.component.timeshift.TimeshiftSettings
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.Duration

/**
 * The constructor carries its own defaults, so urlToken, catch-up, cast and seek options can be
 * omitted. The superclass call passes arguments by position, so their order must match Playable's
 * constructor; moving one would silently swap neighbouring Boolean flags.
 */
class TimeshiftPlayable(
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
    isPausable: Boolean,
    override val timeshiftOffset: Long,
    private val extraData: String?
) : Playable(
    streamInfo,
    streamType,
    castStreamType,
    zapiClient,
    isCatchupEnabled,
    programStart,
    isCastEnabled,
    trackingObject,
    time,
    seekPosition,
    urlToken,
    isPlaying,
    isAdEnabled,
    isPausable
),
        TimeshiftSource {

    /**
     * Reads the pausable field declared below, which starts false and is not reassigned here, so
     * isLive is false.
     */
    override val isLive: Boolean
        get() = pausable

    private var pausable = false

    override val isSecure: Boolean
        get() = seekable

    /**
     * Fixed at true, so isSecure always reports true.
     */
    private val seekable = true

    override fun setWatchToken(watchToken: String?) = Unit

    /**
     * No progress is reported to the session repository for timeshift playback.
     */
    override fun updateZapiProgress(isLive: Boolean, position: Long) = Unit

    /**
     * Keeps the channel and passes the same timeshiftSettings object to the copy, but resets
     * timeshiftOffset to 0, forces isPausable false and switches tracking to
     * RECOVERING_FROM_DISCONNECT; extraData is carried over through licenseUrl, which returns it
     * unchanged.
     */
    override fun copyWithOptions(isCastEnabled: Boolean, isCatchupEnabled: Boolean, seekPosition: Long): Playable {
        return TimeshiftPlayable(
            streamInfo = streamInfo,
            streamType = streamType,
            castStreamType = castStreamType,
            isPlaying = isPlaying,
            isCatchupEnabled = isCatchupEnabled,
            programStart = programStart,
            isCastEnabled = isCastEnabled,
            trackingObject = Tracking.Screen.RECOVERING_FROM_DISCONNECT,
            time = time,
            urlToken = urlToken,
            isAdEnabled = isAdEnabled,
            seekPosition = seekPosition,
            zapiClient = zapiClient,
            channel = this.channel,
            timeshiftSettings = this.timeshiftSettings,
            isPausable = false,
            timeshiftOffset = 0L,
            extraData = licenseUrl
        )
    }

    override fun buildWatchIntentParams(position: Long?): WatchIntentParams {
        // A null position falls back to seekPosition; the registration time is always -1, and a
        // missing programStart becomes -1000 for the PIN timestamp.
        return LpvrTimeshiftWatchIntentParam(
            cid = channel.cid,
            streamInfo = streamInfo,
            trackingObject = trackingObject,
            startPositionInMs = position ?: seekPosition,
            timeshiftRegisteredAtTimeInSecs = -1,
            pinRequiredAtTimestampInSeconds = programStart ?: -1000L
        )
    }

    /**
     * The channel's cid serves as url, so all timeshift playback of one channel shares the same
     * url.
     */
    private val channelId = channel.cid
    private val typeName = "TIMESHIFT"

    override val url: String
        get() = channelId

    override val cdnUrl: String
        get() = typeName

    override val licenseUrl: String?
        get() = extraData

    override fun loadProgramInfo(epgRepository: EpgRepository2): Single<ProgramBaseInfo> {
        // Asks the repository for the channel's current program rather than one fixed at
        // construction, then upcasts it with ProgramInfoMapper.
        return epgRepository.getCurrentProgram(channelId).map(ProgramInfoMapper)
    }

    /**
     * urlToken cannot be set through this factory, so every factory-built timeshift uses the
     * constructor's null default.
     */
    class TimeshiftPlayableFactory constructor(
        private val zapiClient: SessionRepository
    ) {

        @Suppress("LongParameterList")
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
            isPausable: Boolean = false,
            startOffset: Long,
            extraData: String? = null
        ): Playable {
            return TimeshiftPlayable(
                streamInfo = streamInfo,
                streamType = streamType,
                castStreamType = castStreamType,
                isPlaying = isPlaying,
                isCatchupEnabled = isCatchupEnabled,
                programStart = programStart,
                isCastEnabled = isCastEnabled,
                trackingObject = trackingObject,
                time = time,
                isAdEnabled = isAdEnabled,
                seekPosition = seekPosition,
                zapiClient = zapiClient,
                channel = channel,
                timeshiftSettings = timeshiftSettings,
                isPausable = isPausable,
                timeshiftOffset = startOffset,
                extraData = extraData
            )
        }
    }

    /**
     * Identity mapping that returns the same ProgramInfo typed as ProgramBaseInfo, letting map
     * turn the repository's ProgramInfo result into the Single<ProgramBaseInfo> the override
     * needs; as a singleton object it is shared by all calls.
     */
    private object ProgramInfoMapper : Function<ProgramInfo, ProgramBaseInfo> {
        override fun apply(programInfo: ProgramInfo): ProgramBaseInfo {
            return programInfo
        }
    }
}
