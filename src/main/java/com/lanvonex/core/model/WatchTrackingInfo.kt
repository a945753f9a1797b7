/*
 * Holds tracking settings read by Gson from snake_case JSON keys and passed between Android
 * components as a Parcelable generated by @Parcelize.
 */
package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * eventPixel and the interval are declared non-null, while the cast pixel and both telemetry
 * fields may be null.
 */
@Parcelize
data class WatchTrackingInfo(
    @SerializedName("event_pixel")
    val eventPixel: String,

    @SerializedName("cast_event_pixel")
    val castEventPixel: String?,

    @SerializedName("latency_measurement_interval")
    val latencyMeasurementIntervalSec: Int,

    @SerializedName("temp_telemetry_url")
    val telemetryUrl: String?,

    @SerializedName("temp_telemetry_enabled")
    val telemetryEnabled: Boolean?
) : Parcelable
