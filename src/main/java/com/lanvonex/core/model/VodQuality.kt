package com.lanvonex.core.model

/**
 * Video quality of an ordered VOD title. serialized is the int stored in Room.
 */
enum class VodQuality(val serialized: Int) {
    UNKNOWN(0);

    companion object {
        /**
         * UNKNOWN for an unknown value.
         */
        fun fromSerialized(serialized: Int): VodQuality = values().firstOrNull { it.serialized == serialized } ?: UNKNOWN
    }
}
