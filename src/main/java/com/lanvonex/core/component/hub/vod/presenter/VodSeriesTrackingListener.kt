/*
 * Callback for reporting a chosen series, with an optional navigation source and id and one more
 * tracking object.
 */
package com.lanvonex.core.component.hub.vod.presenter

import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.tracking.Tracking

interface VodSeriesTrackingListener {
    fun trackSeriesSelection(series: VodSeries, navigationSource: String?, navigationId: String?, additionalInteractingObject: Tracking.TrackingObject)
}
