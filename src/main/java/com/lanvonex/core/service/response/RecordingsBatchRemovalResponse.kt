package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * Mapped recordings batch removal response
 *
 * @param recordingIds ids of the recordings to be removed
 */
data class RecordingsBatchRemovalResponse(
    @SerializedName("recording_ids")
    val recordingIds: List<Long>
) : PlaylistDurationResponse()
