/*
 * Callbacks a detail view uses to report a chosen broadcast program or AVOD video, each with
 * tracking context.
 */
package com.lanvonex.core.component.detail

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.tracking.Tracking

interface DetailListener {
    fun onProgramClicked(programId: Long, cid: String, trackingObject: Tracking.TrackingObject)

    fun onAvodClicked(avodVideo: AvodVideo, trackingObject: Tracking.TrackingObject)
}
