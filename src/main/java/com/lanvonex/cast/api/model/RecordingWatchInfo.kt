package com.lanvonex.cast.api.model

import com.google.gson.annotations.SerializedName

/**
 * Data object that is used to encode data of a recording to be able to play the recording on a cast device.
 */
class RecordingWatchInfo constructor(
    @SerializedName("recordingId")
    val recordingId: Long
) : CastWatchInfo(
    castStreamType = CastStreamType.Recording
) {
    /**
     * Only recordingId is compared. Null or another type gives false.
     */
    override fun equals(other: Any?): Boolean {
        return recordingId == (other as? RecordingWatchInfo)?.recordingId
    }

    /**
     * Long.hashCode folds the high and low 32 bits together.
     */
    override fun hashCode(): Int = recordingId.hashCode()

    override fun toString(): String {
        return "RecordingWatchInfo(recordingId=$recordingId)"
    }
}
