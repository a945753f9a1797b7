/*
 * Width and height pair for telemetry payloads, serialized as keys w and h.
 */
package com.lanvonex.core.player.telemetry

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
data class Size (
    @SerializedName("w")
    private val width: Int,
    @SerializedName("h")
    private val height: Int
)
