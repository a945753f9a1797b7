/*
 * Callback receiving a tracking object with both a timestamp and a key.
 */
package app.player.source

import com.lanvonex.core.tracking.Tracking

interface TimedKeyedTrackingListener {
    fun onTimedKeyedTrackingEvent(timeMs: Long, key: String, trackingObject: Tracking.TrackingObject)
}
