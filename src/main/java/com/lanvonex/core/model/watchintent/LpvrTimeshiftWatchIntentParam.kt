/*
 * Parcelable bundle of the values needed to start local timeshift playback of a channel, passed on
 * as WatchIntentParams. Only trackingObject has a default.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.tracking.Tracking
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LpvrTimeshiftWatchIntentParam(
    val cid: String,
    val streamInfo: StreamInfo,
    val trackingObject: Tracking.TrackingObject? = null,
    val startPositionInMs: Long,
    val timeshiftRegisteredAtTimeInSecs: Int,
    val pinRequiredAtTimestampInSeconds: Long,
) : WatchIntentParams()
