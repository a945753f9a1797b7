package com.lanvonex.core.player.telemetry

import com.google.gson.annotations.SerializedName

/**
 * An intermediate Event to accumulate information using while recording under a [TelemetrySession]
 */
class TelemetryEvent (
    @SerializedName("type")
    private val type: String,
    psid: String,
    seq: Int,
    time: Long
) {

    /**
     * Payload of the event.
     */
    @SerializedName("data")
    val data: MutableMap<String, Any> = mutableMapOf()

    /**
     * Every event carries psid, seq and time before any type-specific fields are added.
     */
    init {
        data["psid"] = psid
        // sequence number of the event
        data["seq"] = seq
        // time of the event in milliseconds
        data["time"] = time
    }

    /**
     * Adds the fields of [statusData] to the event's [data].
     */
    fun addStatusData(statusData: StatusData) {
        // An empty csid is omitted rather than sent as an empty string.
        if (statusData.csid.isNotEmpty()) {
            data["csid"] = statusData.csid
        }
        data["playback_state"] = statusData.playbackInfo.playbackState
        data["content_type"] = statusData.playbackInfo.contentType
        data["buf_dur"] = statusData.playbackInfo.playerBuffer
        // Both keys get the same playerBuffer value.
        data["buf_dur_forward"] = statusData.playbackInfo.playerBuffer
        // Null sizes are left out, not sent as null.
        if (statusData.playerSize != null) {
            data["player_size"] = statusData.playerSize
        }
        // Sizes and the buffer config are stored as objects, so they serialize as nested JSON.
        data["buf_player_conf"] = statusData.playerBufferConfig

        if (statusData.screenSize != null) {
            data["screen_size"] = statusData.screenSize
        }
        data["cur_bitrate"] = statusData.playbackInfo.currentBitrate
        data["cur_media_time"] = statusData.playbackInfo.mediaTime
    }
}
