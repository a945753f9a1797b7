/*
 * Wraps a catch-up replay of a broadcast program as a Playable, built from a ProgramInfo instead
 * of a recording. The nested factory supplies the shared SessionRepository, and the constructor
 * passes playback options to Playable while keeping the program and extra data. The program's cid
 * becomes url, the fixed label REPLAY becomes cdnUrl and extraData becomes licenseUrl. Progress
 * updates and watch tokens are ignored, and copyWithOptions rebuilds a new instance instead of
 * changing this one.
 */
package com.lanvonex.core.player.types

import app.player.source.Playable
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import org.joda.time.Duration

/**
 * Unlike RecordingPlayable, stream types are non-null here, so callers must resolve them before
 * construction; isPausable reaches Playable as isTimeshiftEnabled.
 */
class ReplayPlayable(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    isCatchupEnabled: Boolean,
    programStart: Long?,
    isCastEnabled: Boolean,
    trackingObject: Tracking.TrackingObject?,
    time: Duration?,
    seekPosition: Long,
    urlToken: String?,
    isPlaying: Boolean,
    isAdEnabled: Boolean,
    zapiClient: SessionRepository,
    val programInfo: ProgramInfo,
    isPausable: Boolean,
    private val extraData: String?
) : Playable(
    streamInfo = streamInfo,
    streamType = streamType,
    castStreamType = castStreamType,
    isCatchupEnabled = isCatchupEnabled,
    programStart = programStart,
    isCastEnabled = isCastEnabled,
    trackingObject = trackingObject,
    time = time,
    seekPosition = seekPosition,
    urlToken = urlToken,
    isPlaying = isPlaying,
    isAdEnabled = isAdEnabled,
    zapiClient = zapiClient,
    isTimeshiftEnabled = isPausable
) {

    /**
     * Starts false and is not reassigned in this class, so isLive is false for every replay.
     */
    private var paused = false
    override val isLive: Boolean
        get() = paused

    /**
     * Fixed at true, so isSecure always reports true for replays.
     */
    private val seekable = true
    override val isSecure: Boolean
        get() = seekable

    /**
     * Keeps the program, stream details and extra data, but always switches tracking to
     * RECOVERING_FROM_DISCONNECT and drops pausability by passing isPausable as false.
     */
    override fun copyWithOptions(isCastEnabled: Boolean, isCatchupEnabled: Boolean, seekPosition: Long): Playable {
        return ReplayPlayable(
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
            isPausable = false,
            programInfo = programInfo,
            extraData = extraData
        )
    }

    override fun buildWatchIntentParams(position: Long?): WatchIntentParams {
        // With a null position the stored seekPosition is used, so a factory-built replay with no
        // seek passes -1; playWhenReady follows isCatchupEnabled.
        return ReplayWatchIntentParams(
            programInfo = programInfo,
            trackingObject = trackingObject,
            startPositionAfterPadding = position ?: seekPosition,
            playWhenReady = isCatchupEnabled
        )
    }

    /**
     * Captured from programInfo at construction; url returns it on every read.
     */
    private val cid: String = programInfo.cid
    private val typeName = "REPLAY"

    override val url: String
        get() = cid

    override val cdnUrl: String?
        get() = typeName

    override val licenseUrl: String?
        get() = extraData

    /**
     * Emits the program held by this instance and never touches the EPG repository.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository2): Single<ProgramBaseInfo> {
        return Single.just(programInfo as ProgramBaseInfo)
    }

    override fun setWatchToken(watchToken: String?) {}

    /**
     * Replays send no progress to the session repository, so both arguments are ignored.
     */
    override fun updateZapiProgress(isLive: Boolean, position: Long) {}

    /**
     * Only the session repository is shared; replays need no time formatter because they never
     * format progress timestamps.
     */
    class ReplayPlayableFactory constructor(
        private val zapiClient: SessionRepository
    ) {

        /**
         * Defaults match the recording factory: no cast, catch-up on, seek -1, not pausable and no
         * extra data.
         */
        @Suppress("LongParameterList")
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            programStart: Long? = null,
            isCastEnabled: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            time: Duration? = null,
            seekPosition: Long = -1L,
            isCatchupEnabled: Boolean = true,
            urlToken: String? = null,
            isPlaying: Boolean,
            isAdEnabled: Boolean,
            programInfo: ProgramInfo,
            isPausable: Boolean = false,
            extraData: String? = null
        ): Playable {
            return ReplayPlayable(
                streamInfo = streamInfo,
                streamType = streamType,
                castStreamType = castStreamType,
                isPlaying = isPlaying,
                isCatchupEnabled = isCatchupEnabled,
                programStart = programStart,
                isCastEnabled = isCastEnabled,
                trackingObject = trackingObject,
                time = time,
                seekPosition = seekPosition,
                urlToken = urlToken,
                isAdEnabled = isAdEnabled,
                zapiClient = zapiClient,
                programInfo = programInfo,
                isPausable = isPausable,
                extraData = extraData
            )
        }
    }
}
