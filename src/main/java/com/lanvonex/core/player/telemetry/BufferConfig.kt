/*
 * Player buffer settings that TelemetryEvent stores under buf_player_conf, with fields named by
 * JSON keys.
 */
package com.lanvonex.core.player.telemetry

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
data class BufferConfig (
    @SerializedName("default")
    private val default: Boolean,

    @SerializedName("min_buf")
    private val minBuffer: Int
)
