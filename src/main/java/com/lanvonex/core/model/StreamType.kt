package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Stream format of a quality or playable. serialized is the value sent to and read from the
 * backend and stored in the quality table.
 */
enum class StreamType(@JvmField val serialized: String) {
    @SerializedName("dash")
    DASH("dash"),

    @SerializedName("dash_widevine")
    DASH_WIDEVINE("dash_widevine"),

    @SerializedName("dash_playready")
    DASH_PLAYREADY("dash_playready"),

    @SerializedName("hls")
    HLS("hls"),

    @SerializedName("smooth")
    SMOOTH("smooth"),

    @SerializedName("smooth_playready")
    SMOOTH_PLAYREADY("smooth_playready"),

    @SerializedName("unknown")
    UNKNOWN("unknown");

    companion object {
        /**
         * UNKNOWN when no constant has this serialized value.
         */
        @JvmStatic
        fun find(serialized: String?): StreamType = values().firstOrNull { it.serialized == serialized } ?: UNKNOWN
    }
}
