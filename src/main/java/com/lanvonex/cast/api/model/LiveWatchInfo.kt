package com.lanvonex.cast.api.model

import com.google.gson.annotations.SerializedName

/**
 * Data object that is used to encode data of a live stream to be able to play the stream on a cast device.
 */
class LiveWatchInfo constructor(
    @SerializedName("cid")
    val cid: String
) : CastWatchInfo(
    castStreamType = CastStreamType.Live
) {
    /**
     * Equality depends only on cid; castStreamType is not compared, and null or any other type
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        return cid == (other as? LiveWatchInfo)?.cid
    }

    override fun hashCode(): Int = cid.hashCode()

    override fun toString(): String {
        return "LiveWatchInfo(cid=$cid)"
    }
}
