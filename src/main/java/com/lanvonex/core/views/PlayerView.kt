/*
 * Contract for a player screen, which also acts as a RecordingButtonView. It covers showing or
 * hiding the overlay, loading, error, controls and stream info, and requests to play a program, a
 * channel at a position, or a channel from its start. It also has setters for the control,
 * stream-info and progress view states. All members are abstract, so no call order is enforced
 * here.
 */
package com.lanvonex.core.views

import app.recording.actions.RecordingButtonView
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.StreamInfoViewState
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.tracking.Tracking

interface PlayerView : RecordingButtonView {

    fun showOverlay(error: PlaybackCommandError)

    fun showLoading2()

    fun hideControls()

    fun showError()

    fun playProgram(programInfo: ProgramInfo, trackingObject: Tracking.TrackingObject?, startPosition: Long, playWhenReady: Boolean)

    fun showProgramInfo(programBaseInfo: ProgramBaseInfo)

    fun showPlayerStatus()

    fun setPlayerState(state: Int)

    fun showPlayback()

    fun hidePlayer()

    /**
     * Unlike playChannelStart, this carries a start position, a registration time in seconds and a
     * playWhenReady flag.
     */
    fun playChannel(cid: String, trackingObject: Tracking.TrackingObject?, startPosition: Long, registeredAtInSec: Int, playWhenReady: Boolean)

    fun playChannelStart(cid: String, trackingObject: Tracking.TrackingObject?)

    fun stopPlayback()

    fun setPlayerControlStreamInfoViewState(streamInfoViewState: StreamInfoViewState)

    fun setPlayerControlsViewState(playerControlsViewState: PlayerControlsViewState)

    fun setProgress(viewProgress: ViewProgress)

    fun showTimeshift()

    fun hideStreamInfo()

    fun showRestartOverlay()
}
