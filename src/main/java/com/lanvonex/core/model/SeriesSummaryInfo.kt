package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A TV series with a series recording: the series id and its channel. Data class, so sets of
 * these compare by value.
 */
@Parcelize
data class SeriesSummaryInfo(
    @SerializedName("id")
    val id: Int,

    @SerializedName("cid")
    val cid: String
) : Parcelable
