package hub.tracking.api

import com.lanvonex.core.tracking.Tracking

/**
 * Teaser tracking
 */
interface TeaserTrackingFactory {

    /**
     * Creates teaser TrackingObject.
     */
    fun createTrackingObject(positionId: Int): Tracking.TrackingObject
}
