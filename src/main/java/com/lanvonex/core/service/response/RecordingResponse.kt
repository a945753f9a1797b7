package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.RecordingInfoResponse

/**
 * Answer of the calls that record, undelete or update a recording.
 */
class RecordingResponse(
    @SerializedName("recording")
    val recording: RecordingInfoResponse,
    @SerializedName("series")
    val series: SeriesRecording
) : PlaylistDurationResponse() {

    /**
     * Series part of the answer; seriesRecordedAsynchronously means the series episodes are still
     * being added.
     */
    class SeriesRecording(
        @SerializedName("series_recorded_asynchronously")
        val seriesRecordedAsynchronously: Boolean
    )
}
