package com.lanvonex.cast.api.model

import com.google.gson.annotations.SerializedName

/**
 * Data object that is used to encode data of a avod video to be able to play the video on a cast device.
 */
class AvodWatchInfo constructor(
    @SerializedName("token")
    val token: String
) : CastWatchInfo(
    castStreamType = CastStreamType.Avod
) {
    /**
     * Equality depends only on token; castStreamType is not compared, and null or any other type
     * gives false.
     */
    override fun equals(other: Any?): Boolean {
        return token == (other as? AvodWatchInfo)?.token
    }

    override fun hashCode(): Int = token.hashCode()

    override fun toString(): String {
        return "AvodWatchInfo(token=$token)"
    }
}
