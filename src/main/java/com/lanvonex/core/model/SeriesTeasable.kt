package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Teasable of a TV series teaser.
 */
@Parcelize
class SeriesTeasable(
    @SerializedName("cid")
    val cid: String,

    @SerializedName("tv_series_id")
    val seriesId: Int,

    @SerializedName("recordings_only")
    val recordingsOnly: Boolean
) : Parcelable
