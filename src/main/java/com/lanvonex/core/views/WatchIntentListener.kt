/*
 * Receives requests to start playback, with one callback per kind of content and one for
 * cancelling the request. Every start callback except the LPVR one takes an optional tracking
 * object, and most take a watch id. Default values declared here apply to every implementation,
 * since Kotlin overrides cannot redeclare defaults.
 */
package com.lanvonex.core.views

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking

interface WatchIntentListener {

    /**
     * Called when a pending playback request is abandoned rather than started.
     */
    fun onWatchIntentCancelled()

    /**
     * Both flags default to false, so plain live playback needs only the channel and tracking
     * object.
     */
    fun onLiveWatchIntentParams(
        channelId: String,
        trackingObject: Tracking.TrackingObject?,
        isPreviewAllowed: Boolean = false,
        isReminder: Boolean = false,
    )

    /**
     * The position is an Int, while watchId is a Long.
     */
    fun onTimeshiftWatchIntent(
        channelId: String,
        trackingObject: Tracking.TrackingObject?,
        watchId: Long,
        position: Int,
        isDifferentProgramm: Boolean,
        shouldStartOver: Boolean = false
    )

    fun onRecordingWatchIntent(
        recordingInfo: RecordingInfo,
        trackingObject: Tracking.TrackingObject?,
        recordingId: Long,
        isDifferentProgramm: Boolean,
        isFromRecallList: Boolean
    )

    fun onAvodWatchIntent(
        avodVideo: AvodVideo,
        trackingObject: Tracking.TrackingObject?,
        watchId: Long,
        autoPlay: Boolean,
        shouldPropagateWatchId: Boolean
    )

    fun onRecallWatchIntent(
        programInfo: ProgramInfo,
        trackingObject: Tracking.TrackingObject?,
        watchId: Long,
        isDifferentProgramm: Boolean,
        shouldResetTimeshiftPosition: Boolean = false,
        shouldStartOver: Boolean = false
    )

    fun onVodTrailerWatchIntent(
        vodTrailerInfo: VodTrailerInfo,
        trackingObject: Tracking.TrackingObject?,
        watchId: Long,
        shouldSwitchPlayer: Boolean
    )

    /**
     * vodStatus and resumePointTerm may be null, so implementations must handle a movie with no
     * status or resume point.
     */
    fun onVodMovieWatchIntent(
        movie: VodMovie,
        vodStatus: VodStatus?,
        resumePointTerm: Term?,
        trackingObject: Tracking.TrackingObject?,
        watchId: Long,
        autoPlay: Boolean
    )

    fun onVodEpisodeWatchIntent(
        vodEpisode: VodEpisodePlayableData,
        vodStatus: VodStatus?,
        trackingObject: Tracking.TrackingObject?,
        watchId: Long,
        autoPlay: Boolean
    )

    /**
     * All LPVR timeshift values arrive bundled in one parameter object.
     */
    fun onLpvrTimeshiftWatchIntent(lpvrTimeshiftWatchIntentParam: LpvrTimeshiftWatchIntentParam)
}
