/*
 * Wraps a stored recording as a Playable so the player can start it, rebuild it after a cast or
 * reconnect change, and report watch progress through the session repository. The nested factory
 * holds the shared SessionRepository and TimeUtils, so callers supply only per-playback data. The
 * constructor forwards most values to Playable and keeps the RecordingInfo, the time formatter and
 * the extra data for itself. Progress reports turn a player position into an absolute formatted
 * timestamp before calling fetchRecording.
 */
package com.lanvonex.core.player.types

import d.e.coroutines.Logger
import app.player.source.Playable
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.TimeUtils
import io.reactivex.Single
import org.joda.time.Duration

/**
 * Null stream types become StreamType.UNKNOWN before reaching Playable, and isPausable is handed
 * on as the base class's isTimeshiftEnabled flag.
 */
class RecordingPlayable(
    streamInfo: StreamInfo,
    streamType: StreamType?,
    castStreamType: StreamType?,
    isPlaying: Boolean,
    isCatchupEnabled: Boolean,
    programStart: Long?,
    isCastEnabled: Boolean,
    trackingObject: Tracking.TrackingObject?,
    time: Duration?,
    seekPosition: Long,
    urlToken: String?,
    isAdEnabled: Boolean,
    zapiClient: SessionRepository,
    val recordingInfo: RecordingInfo,
    private val utils: TimeUtils,
    isPausable: Boolean,
    private val extraData: String?
) : Playable(
    streamInfo = streamInfo,
    streamType = streamType ?: StreamType.UNKNOWN,
    castStreamType = castStreamType ?: StreamType.UNKNOWN,
    zapiClient = zapiClient,
    isCatchupEnabled = isCatchupEnabled,
    programStart = programStart,
    isCastEnabled = isCastEnabled,
    trackingObject = trackingObject,
    time = time,
    seekPosition = seekPosition,
    urlToken = urlToken,
    isPlaying = isPlaying,
    isAdEnabled = isAdEnabled,
    isTimeshiftEnabled = isPausable
) {

    /**
     * Starts false and is not reassigned in this class, so isLive reads false for every instance.
     */
    private var paused = false
    override val isLive: Boolean
        get() = paused

    /**
     * Starts false, so isSecure reports false for recordings, unlike the true value in the replay
     * and timeshift types.
     */
    private var seekable = false
    override val isSecure: Boolean
        get() = seekable

    override fun updateZapiProgress(isLive: Boolean, position: Long) {
        // A -1 position is rejected only when not live; the live branch ignores the position and
        // uses the recording end instead, so -1 passes through there.
        if (!isLive && position == -1L) {
            Logger.warn("RecordingPlayable", "updateZapiProgress(): Trying to update position with invalid positions")
            return
        }
        val formattedTime = if (isLive) {
            utils.formatTimestamp(recordingInfo.getEndInMillis())
        } else {
            // Offsets the player position from the recording start; for a start of 1,000,000 ms
            // and a position of 30,000 the formatted time is for 1,030,000 ms.
            utils.formatTimestamp(recordingInfo.getStartInMillis() + position)
        }

        // A null or empty result skips the fetch without logging the warning above.
        if (!formattedTime.isNullOrEmpty()) {
            zapiClient.fetchRecording(recordingInfo.id, formattedTime)
        }
    }

    /**
     * Builds a fresh instance rather than changing this one; the tracking object is always
     * replaced with RECOVERING_FROM_DISCONNECT and isPausable is forced to false, whatever this
     * instance had.
     */
    override fun copyWithOptions(isCastEnabled: Boolean, isCatchupEnabled: Boolean, seekPosition: Long): Playable {
        return RecordingPlayable(
            streamInfo = this.streamInfo,
            streamType = this.streamType,
            castStreamType = this.castStreamType,
            isPlaying = this.isPlaying,
            isCatchupEnabled = isCatchupEnabled,
            programStart = this.programStart,
            isCastEnabled = isCastEnabled,
            trackingObject = Tracking.Screen.RECOVERING_FROM_DISCONNECT,
            time = this.time,
            seekPosition = seekPosition,
            urlToken = this.urlToken,
            isAdEnabled = isAdEnabled,
            zapiClient = this.zapiClient,
            recordingInfo = this.recordingInfo,
            utils = this.utils,
            isPausable = false,
            extraData = extraData
        )
    }

    override fun buildWatchIntentParams(position: Long?): WatchIntentParams {
        // A null position falls back to seekPosition, which the factory defaults to -1, and
        // playWhenReady simply mirrors isCatchupEnabled.
        return RecordingWatchIntentParams(
            recordingInfo = recordingInfo,
            trackingObject = trackingObject,
            startPositionAfterPadding = position ?: seekPosition,
            playWhenReady = isCatchupEnabled
        )
    }

    private val cid: String = recordingInfo.cid
    private val typeName = "RECORDING"

    /**
     * Returns the recording's cid, read once at construction, and cdnUrl below returns the fixed
     * RECORDING label.
     */
    override val url: String
        get() = cid

    override val cdnUrl: String?
        get() = typeName

    /**
     * Returns the constructor's extraData unchanged; copyWithOptions carries it over to the new
     * instance.
     */
    override val licenseUrl: String?
        get() = extraData

    /**
     * Answers from the recording already held, without querying the EPG repository passed in.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository2): Single<ProgramBaseInfo> {
        return Single.just(recordingInfo as ProgramBaseInfo)
    }

    override fun setWatchToken(watchToken: String?) {}

    /**
     * Keeps the session repository and time formatter so each create call needs only playback
     * details.
     */
    class RecordingPlayableFactory constructor(
        private val zapiClient: SessionRepository,
        private val utils: TimeUtils
    ) {

        /**
         * Defaults are no cast, catch-up on, seek position -1, not pausable and no extra data;
         * isPlaying, isAdEnabled and recordingInfo must always be given.
         */
        @Suppress("LongParameterList")
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType?,
            castStreamType: StreamType?,
            programStart: Long? = null,
            isCastEnabled: Boolean = false,
            trackingObject: Tracking.TrackingObject? = null,
            time: Duration? = null,
            seekPosition: Long = -1L,
            isCatchupEnabled: Boolean = true,
            urlToken: String? = null,
            isPlaying: Boolean,
            isAdEnabled: Boolean,
            recordingInfo: RecordingInfo,
            isPausable: Boolean = false,
            extraData: String? = null
        ): Playable {
            return RecordingPlayable(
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
                recordingInfo = recordingInfo,
                utils = utils,
                isPausable = isPausable,
                extraData = extraData
            )
        }
    }
}
