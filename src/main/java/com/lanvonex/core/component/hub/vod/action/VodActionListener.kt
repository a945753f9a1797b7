/*
 * Callback through which a movie screen reports an action for tracking.
 */
package com.lanvonex.core.component.hub.vod.action

import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.tracking.Tracking

interface VodActionListener {
    fun trackAction(movie: VodMovie, trackingObject: Tracking.TrackingObject)
}
