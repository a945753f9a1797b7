/*
 * Declares the callbacks a hub screen uses to report page and content clicks.
 */
package app.hub

import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.tracking.Tracking

interface HubActionListener {
    /**
     * Each click passes along the tracking object describing what was clicked.
     */
    fun onPageClicked(page: HubPageViewState, trackingObject: Tracking.TrackingObject)
    fun onHubContentClicked(hubContent: HubContent, trackingObject: Tracking.TrackingObject)
}
