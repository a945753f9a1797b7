/*
 * Callback receiving a tracking object under a string key, without a time.
 */
package app.player.source

import com.lanvonex.core.tracking.Tracking

interface TrackingListener {
    fun onTrackingEvent(key: String, trackingObject: Tracking.TrackingObject)
}
