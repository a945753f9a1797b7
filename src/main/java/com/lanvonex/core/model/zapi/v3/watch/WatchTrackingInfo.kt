/*
 * Optional tracking settings from a watch reply, mapped from JSON keys: two pixel strings and a
 * latency measurement interval.
 */
package com.lanvonex.core.model.zapi.v3.watch

import com.google.gson.annotations.SerializedName

data class WatchTrackingInfo(
    @SerializedName("event_pixel")
    val eventPixel: String?,

    @SerializedName("cast_event_pixel")
    val castEventPixel: String?,

    @SerializedName("latency_measurement_interval")
    val latencyMeasurementInterval: Int?

)
