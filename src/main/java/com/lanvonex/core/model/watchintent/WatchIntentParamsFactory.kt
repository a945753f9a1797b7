/*
 * Builds RecordingWatchIntentParams from a recording and an optional tracking object.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.tracking.Tracking

class WatchIntentParamsFactory () {
    /**
     * Because the defaulted start position comes before the required playWhenReady, callers that
     * omit it must pass playWhenReady by name.
     */
    fun createRecordings(recordingInfo: RecordingInfo, trackingObject: Tracking.TrackingObject?, startPositionAfterPadding: Long = -1, playWhenReady:Boolean) =
        RecordingWatchIntentParams(recordingInfo, trackingObject, startPositionAfterPadding, playWhenReady)
}
