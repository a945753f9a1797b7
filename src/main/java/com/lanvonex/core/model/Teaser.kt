package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.programinfo.ProgramInfoResponse

/**
 * One teaser of a teaser collection. teasable holds the item itself: a program, series, movie,
 * episode, AVOD video, external app or content, or a local recording.
 */
class Teaser(
    @SerializedName("teasable_type")
    val teasableType: TeasableType?,

    @SerializedName("teasable_id")
    val teasableId: String?,

    @SerializedName("cid")
    val cid: String?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("image_token")
    val imageToken: String?,

    @SerializedName("teasable")
    val teasable: Parcelable?,

    @SerializedName("logo_token")
    val logoToken: String?,

    @SerializedName("vod_season_id")
    val vodSeasonId: String? = null
) {

    /**
     * The program of a program teaser; null for any other teasable.
     */
    val programBaseInfo: ProgramBaseInfo?
        get() = (teasable as? ProgramInfoResponse)?.toProgramInfo()

    /**
     * True only for a program teaser whose program is hidden unless recorded.
     */
    fun hideUnlessRecording(): Boolean = (teasable as? ProgramInfoResponse)?.hideUnlessRecording ?: false
}
