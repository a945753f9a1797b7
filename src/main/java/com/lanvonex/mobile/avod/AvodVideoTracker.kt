package com.lanvonex.mobile.avod

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.tracking.Tracking

/**
 * Tracks avod videos.
 */
interface AvodVideoTracker {

    /**
     * Tracks the given avod video
     *
     * @param video the avod video
     * @param originObject the tracking object passed along with the video
     */
    fun trackAvodVideo(video: AvodVideo, originObject: Tracking.TrackingObject)
}
