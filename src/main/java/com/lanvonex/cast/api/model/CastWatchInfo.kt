package com.lanvonex.cast.api.model

import com.google.gson.annotations.SerializedName

/**
 * A Model class that needs to be passed to the cast receiver app in order tell it what stream it should start
 */
sealed class CastWatchInfo(
    @SerializedName("streamType") private val castStreamType: CastStreamType
) {
    /**
     * Empty, but lets callers declare extension members on CastWatchInfo.Companion.
     */
    companion object
}
