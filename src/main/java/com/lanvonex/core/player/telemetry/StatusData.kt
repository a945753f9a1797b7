/*
 * Groups one status snapshot; TelemetryEvent.addStatusData spreads it into payload keys, skipping
 * null sizes.
 */
package com.lanvonex.core.player.telemetry

data class StatusData (
    /**
     * Client Session ID.
     */
    val csid: String,

    val playbackInfo: PlaybackInfo,
    val playerSize: Size?,
    val screenSize: Size?,
    val playerBufferConfig: BufferConfig
)
