package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Level of a channel quality. serialized is the JSON value and the value stored in the quality
 * table.
 */
enum class QualityLevel(@JvmField val serialized: String) {
    @SerializedName("sd")
    SD("sd"),

    @SerializedName("hd")
    HD("hd"),

    @SerializedName("unknown")
    UNKNOWN("unknown");

    companion object {
        /**
         * UNKNOWN when no constant has this serialized value.
         */
        @JvmStatic
        fun find(serialized: String?): QualityLevel = values().firstOrNull { it.serialized == serialized } ?: UNKNOWN
    }
}
