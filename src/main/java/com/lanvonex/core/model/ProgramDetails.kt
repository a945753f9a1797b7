package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * One program of a program search result.
 */
class ProgramDetails(
    @SerializedName("id")
    val id: Long,

    @SerializedName("title")
    val title: String?,

    @SerializedName("episode_title")
    val episodeTitle: String?,

    @SerializedName("start")
    val startTimeInMillis: Long,

    @SerializedName("end")
    val endTimeInMillis: Long,

    @SerializedName("cid")
    val cid: String,

    @SerializedName("image_token")
    val imageToken: String?,

    @SerializedName("image_url")
    val imageUrl: String?
)
