/*
 * Plain playback snapshot whose values TelemetryEvent copies into payload keys.
 */
package com.lanvonex.core.player.telemetry

data class PlaybackInfo(
    val playbackState: String,

    val contentType: String,

    val playerBuffer: Long,

    val currentBitrate: Int,

    val mediaTime: Long
)
