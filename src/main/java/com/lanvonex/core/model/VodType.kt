package com.lanvonex.core.model

/**
 * How a VOD title is sold. serialized is the int stored in Room and in fragment arguments.
 */
enum class VodType(val serialized: Int) {
    UNKNOWN(0),
    EST(1),
    TVOD(2);

    companion object {
        /**
         * UNKNOWN for a null or unknown value.
         */
        fun fromSerialized(serialized: Int?): VodType = values().firstOrNull { it.serialized == serialized } ?: UNKNOWN
    }
}
