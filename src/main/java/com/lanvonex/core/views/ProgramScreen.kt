/*
 * Contract for a screen that plays a live program, a recording or a timeshift channel, and shows
 * program or channel details. Its scale mode setter takes a raw Int rather than ScaleMode.
 */
package com.lanvonex.core.views

import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.tracking.Tracking

interface ProgramScreen {

    fun playProgramLive(programInfo: ProgramInfo, trackingObject: Tracking.TrackingObject?, startPosition: Long, playWhenReady: Boolean)

    fun hideOverlay()

    fun showChannelName(cid: String)

    fun playRecording(recordingId: String, trackingObject: Tracking.TrackingObject?)

    fun showProgramBaseInfo(programBaseInfo: ProgramBaseInfo)

    fun setScaleMode(scaleMode: Int)

    fun hideControls()

    fun playTimeshift(cid: String, trackingObject: Tracking.TrackingObject?, startPosition: Long, registeredAtInSec: Int, playWhenReady: Boolean)
}
