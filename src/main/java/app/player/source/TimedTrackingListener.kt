/*
 * Callback receiving a tracking object together with its time in milliseconds.
 */
package app.player.source

import com.lanvonex.core.tracking.Tracking

interface TimedTrackingListener {
    fun onTimedTrackingEvent(timeMs: Long, trackingObject: Tracking.TrackingObject)
}
