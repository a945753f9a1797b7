package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A recording as sent by the backend; times and position are in seconds.
 */
@Parcelize
class RecordingInfoResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("cid")
    val cid: String,

    @SerializedName("start")
    val startInSeconds: Long,

    @SerializedName("end")
    val endInSeconds: Long,

    @SerializedName("program_id")
    val programId: Long,

    @SerializedName("title")
    val title: String?,

    @SerializedName("episode_title")
    val episodeTitle: String?,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("image_url_large")
    val imageUrlLarge: String?,

    @SerializedName("position")
    val positionInSeconds: Long,

    @SerializedName("partial")
    val isPartial: Boolean,

    @SerializedName("level")
    val level: String?,

    @SerializedName("image_token")
    val imageToken: String?,

    @SerializedName("tv_series_id")
    val tvSeriesId: Int,

    @SerializedName("series_recording_eligible")
    val isSeriesRecordingEligible: Boolean,

    @SerializedName("expiration")
    val expiration: String?
) : Parcelable {

    /**
     * Seconds become milliseconds; a missing level becomes "".
     */
    fun toRecordingInfo(): RecordingInfo = RecordingInfo(
        id,
        cid,
        startInSeconds * 1000,
        endInSeconds * 1000,
        programId,
        title,
        episodeTitle,
        imageUrl,
        imageUrlLarge,
        positionInSeconds * 1000,
        isPartial,
        level.orEmpty(),
        imageToken,
        tvSeriesId,
        isSeriesRecordingEligible,
        expiration
    )
}
