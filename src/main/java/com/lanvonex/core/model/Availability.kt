package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Availability of a channel quality. serialized is the JSON value and the value stored in the
 * quality table.
 */
enum class Availability(@JvmField val serialized: String) {
    @SerializedName("available")
    AVAILABLE("available"),

    @SerializedName("needs_internal_network")
    NEEDS_INTERNAL_NETWORK("needs_internal_network"),

    @SerializedName("needs_wifi")
    NEEDS_WIFI("needs_wifi"),

    @SerializedName("subscribable")
    SUBSCRIBABLE("subscribable"),

    @SerializedName("pvr_only")
    PVR_ONLY("pvr_only");

    companion object {
        /**
         * Null when no constant has this serialized value.
         */
        @JvmStatic
        fun find(serialized: String?): Availability? = values().firstOrNull { it.serialized == serialized }
    }
}
