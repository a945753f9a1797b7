package com.lanvonex.cast.api.model

import com.google.gson.annotations.SerializedName

/**
 * Data object that is used to encode data of a replay stream to be able to play the stream on a cast device.
 */
class ReplayWatchInfo constructor(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("programId")
    val programId: Long
) : CastWatchInfo(
    castStreamType = CastStreamType.Replay
) {
    /**
     * Both cid and programId must match. Null or another type gives false.
     */
    override fun equals(other: Any?): Boolean {
        return cid == (other as? ReplayWatchInfo)?.cid && programId == (other as? ReplayWatchInfo)?.programId
    }

    /**
     * The 31-multiplier combination, which must use the same two fields as equals.
     */
    override fun hashCode(): Int {
        var result = cid.hashCode()
        result = 31 * result + programId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReplayWatchInfo(cid=$cid, programId=$programId)"
    }
}
