package hub.tracking.api

import com.lanvonex.core.tracking.ListingLayout
import com.lanvonex.core.tracking.Tracking

/**
 * Page tracking
 */
interface TrackingFactory {

    /**
     * Creates page TrackingObject.
     */
    fun createTrackingObject(pageName: String, layout: ListingLayout): Tracking.TrackingObject

    /**
     * Creates page TrackingObject.
     */
    fun createTrackingObjectWithId(pageId: Int, pageName: String, layout: ListingLayout): Tracking.TrackingObject
}
