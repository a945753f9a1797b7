package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import net.appmodule.osnatelTV.R

/**
 * Stream bitrate setting. resIdLabel is the label shown in the settings spinner.
 */
enum class Bitrate(@JvmField val serialized: String, @JvmField val resIdLabel: Int) {
    @SerializedName("high")
    HIGH("high", R.string.settings_bitrate_high),

    @SerializedName("low")
    LOW("low", R.string.settings_bitrate_low);

    companion object {
        /**
         * Null when no constant has this serialized value.
         */
        @JvmStatic
        fun find(serialized: String?): Bitrate? = values().firstOrNull { it.serialized == serialized }
    }
}
