/*
 * Parcelable bundle of the values needed to rebuild a timeshift watch intent. By default it starts
 * playback at once and is not a cast-connect request.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.tracking.Tracking
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TimeshiftWatchIntentParams(
    val cid: String,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionInMs: Long,
    val timeshiftRegisteredAtTimeInSecs: Int,
    val playWhenReady: Boolean = true,
    val isCastConnect: Boolean = false
) : WatchIntentParams()
