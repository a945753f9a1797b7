/*
 * Holds recording, replay and VOD limits and eligibility flags from JSON, all nullable, so a
 * missing key gives null.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.google.gson.annotations.SerializedName

/**
 * Gson turns replay_availability into the ReplayAvailability enum, while both earliest start times
 * are kept as raw strings and are not parsed as dates.
 */
data class NonliveInfo(
    @SerializedName("local_recording_eligible") val localRecordingEligible: Boolean?,
    @SerializedName("recording_duration_limit") val recordingDurationLimit: Int?,
    @SerializedName("recording_earliest_start_time") val recordingEarliestStartTime: String?,
    @SerializedName("recording_number_limit") val recordingNumberLimit: Int?,
    @SerializedName("recording_series_eligible") val recordingSeriesEligible: Boolean?,
    @SerializedName("recording_subscribable") val recordingSubscribable: Boolean?,
    @SerializedName("replay_availability") val replayAvailability: ReplayAvailability?,
    @SerializedName("replay_earliest_start_time") val replayEarliestStartTime: String?,
    @SerializedName("vod_eligible") val vodEligible: Boolean?
)
