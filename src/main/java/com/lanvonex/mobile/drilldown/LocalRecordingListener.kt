/*
 * Extends the hub view contract with three calls: open a hub page with its tracking object,
 * refresh, and scroll to top.
 */
package com.lanvonex.mobile.drilldown

import app.hub.HubPageViewState
import app.hub.HubView
import com.lanvonex.core.tracking.Tracking.TrackingObject

interface LocalRecordingListener : HubView {
    fun showRecording(hubPage: HubPageViewState, trackingObject: TrackingObject)

    fun refresh()

    fun scrollToTop()
}
