package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Ad of a stream: the VAST URL for the player and the one for a cast receiver.
 */
@Parcelize
class AdInfo(
    @SerializedName("vast_url")
    val vastUrl: String?,

    @SerializedName("cast_vast_url")
    val castVastUrl: String?
) : Parcelable
