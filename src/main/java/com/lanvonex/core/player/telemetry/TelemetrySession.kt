/*
 * Builds an ordered list of telemetry events for one playback session, serialized with a protocol
 * version. startSession must run first because it creates the session ID, and every record method
 * drops its event while no ID is set. Each recorded event takes the current sequence number, which
 * then increases, so after a default start or reset NEW_SESSION gets 0 and the next event 1. reset
 * clears events, ID and counter, while clear empties only the events.
 */
package com.lanvonex.core.player.telemetry

import com.google.gson.annotations.SerializedName

/**
 * Collects the telemetry events of a playback session. Only the version and the events are serialized.
 */
class TelemetrySession(
    /**
     * Sequence number given to the next recorded event.
     */
    @Transient
    private var sequence: Int = 0

) {
    /**
     * Stamped as psid on every event; startSession replaces it and reset sets it back to null.
     */
    @Transient
    private var sessionId: String? = null

    /**
     * Written as v; nothing here changes it from 1.
     */
    @SerializedName("v")
    private var protocolVersion: Int = 1

    /**
     * Kept out of JSON; events refers to this same list object, so additions appear in the
     * serialized output.
     */
    @Transient
    private val eventList = mutableListOf<TelemetryEvent>()

    /**
     * Serialized view of [eventList].
     */
    @SerializedName("events")
    private val events: List<TelemetryEvent> = eventList

    /**
     * Only path that advances sequence, so the counter stays in step with the recorded events.
     */
    private fun addEvent(event: TelemetryEvent) {
        eventList += event
        sequence++
    }

    /**
     * time defaults to now in milliseconds; statusData fields are merged only when given.
     */
    private fun recordEvent(type: String, time: Long = System.currentTimeMillis(), statusData: StatusData? = null) {
        sessionId?.also {
            val event = TelemetryEvent(type, it, sequence, time)
            if (statusData != null) {
                event.addStatusData(statusData)
            }
            addEvent(event)
        }
    }

    fun recordWatchReceived(time: Long = System.currentTimeMillis()) =
        recordEvent("WATCH_RECEIVED", time)

    fun recordWatchSent(time: Long) =
        recordEvent("WATCH_SENT", time)

    fun recordBuffering(statusData: StatusData?, time: Long = System.currentTimeMillis()) =
        recordEvent("BUFFERING", time, statusData)

    /**
     * Empties the events but keeps sessionId and sequence, so numbering continues: after 3 events
     * the next one still gets 3.
     */
    @Suppress("unused")
    fun clear()
    {
        eventList.clear()
    }

    fun recordError(errorMessage: String, statusData: StatusData?, time: Long = System.currentTimeMillis()) {
        sessionId?.also {
            val event = TelemetryEvent("ERROR", it, sequence, time)
            // The error type here is always UNKNOWN; the message text goes into err_payload.
            event.data["err_type"] = "UNKNOWN"
            event.data["err_payload"] = errorMessage
            if (statusData != null) {
                event.addStatusData(statusData)
            }
            addEvent(event)
        }
    }

    fun isEmpty(): Boolean {
        return eventList.isEmpty()
    }

    fun recordEnded(statusData: StatusData?, time: Long = System.currentTimeMillis()) =
        recordEvent("ENDED", time, statusData)

    /**
     * Starts a new session with a fresh session ID and records its NEW_SESSION event.
     */
    fun startSession(
        appVersion: String,
        appId: String,
        exoPlayerVersion: String,
        androidDeviceType: String,
        androidSdkVersion: String,
        time: Long
    ) {
        // Replaces any earlier ID; without reset, sequence and earlier events carry over into the
        // new session.
        sessionId = SessionIdGenerator.generateSessionId()
        sessionId?.let {
            val event = TelemetryEvent("NEW_SESSION", it, sequence, time)
            event.data["player_name"] = "exoPlayer"
            event.data["player_ver"] = exoPlayerVersion
            event.data["app_tid"] = appId
            event.data["app_ver"] = appVersion
            event.data["device_os"] = androidDeviceType
            event.data["device_os_ver"] = androidSdkVersion
            addEvent(event)
        }
    }

    fun recordPause(statusData: StatusData?, time: Long = System.currentTimeMillis()) =
        recordEvent("PAUSE", time, statusData)

    fun recordPlay(statusData: StatusData?, time: Long = System.currentTimeMillis()) =
        recordEvent("PLAY", time, statusData)

    /**
     * Clears the recorded events, the session ID and the sequence number.
     */
    fun reset() {
        eventList.clear()
        sessionId = null
        sequence = 0
    }

    fun recordReady(statusData: StatusData?, time: Long = System.currentTimeMillis()) =
        recordEvent("READY", time, statusData)

    fun recordPlaying(statusData: StatusData?, time: Long = System.currentTimeMillis()) =
        recordEvent("PLAYING", time, statusData)

    fun recordSeeking(statusData: StatusData?, time: Long = System.currentTimeMillis()) =
        recordEvent("SEEKING", time, statusData)

    /**
     * Unlike the other status recorders, data here is required and time has no default.
     */
    fun recordStatus(data: StatusData, time: Long) =
        recordEvent("STATUS", time, data)

    fun recordVolumeChanged(statusData: StatusData?, time: Long = System.currentTimeMillis()) =
        recordEvent("VOLUME_CHANGED", time, statusData)
}
