/*
 * Holds a pending category, action and label. flush sends them as a single event through
 * TrackingDispatcher, then clears them.
 */
package com.lanvonex.core.tracking

class PendingTrackingData(private val trackingHelper: TrackingDispatcher) {

    private var label: String? = null
    private var action: Tracking.TrackingObject? = null
    private var category: Tracking.TrackingObject? = null

    private val hasPendingData: Boolean
        get() = label != null || action != null || category != null

    /**
     * Nothing is sent when all three are null. A partial set still goes out, with null screen and
     * screen variable.
     */
    fun flush() {
        if (hasPendingData) {
            trackingHelper.trackEvent(null, null, category, action, label)
            category = null
            action = null
            label = null
        }
    }
}
