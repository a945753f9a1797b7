package com.lanvonex.cast.api.model

import com.google.gson.annotations.SerializedName

/**
 * Data object that is used to encode data of a timeshift stream to be able to play the stream on a cast device.
 */
class TimeshiftWatchInfo constructor(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("registeredAtTime")
    val registeredAtTime: Int,
    @SerializedName("allowedOffset")
    val allowedOffset: Long
) : CastWatchInfo(
    castStreamType = CastStreamType.Timeshift
) {
    /**
     * Equal only when cid, registeredAtTime and allowedOffset all match. Null or another type
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        return cid == (other as? TimeshiftWatchInfo)?.cid &&
            registeredAtTime == (other as? TimeshiftWatchInfo)?.registeredAtTime &&
            allowedOffset == (other as? TimeshiftWatchInfo)?.allowedOffset
    }

    /**
     * registeredAtTime is an Int, so it is used as its own hash. For example, cid hash 7, time 3
     * and offset hash 2 give (7·31+3)·31+2 = 6822.
     */
    override fun hashCode(): Int {
        var result = cid.hashCode()
        result = 31 * result + registeredAtTime
        result = 31 * result + allowedOffset.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeshiftWatchInfo(cid=$cid, registeredAtTime=$registeredAtTime, allowedOffset=$allowedOffset)"
    }
}
