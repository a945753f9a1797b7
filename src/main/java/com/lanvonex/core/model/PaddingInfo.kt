package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.joda.time.Duration

/**
 * Padding of a recording or replay stream, read in seconds from the "pre" and "post" keys.
 */
@Parcelize
class PaddingInfo(
    @SerializedName("pre")
    private val preSec: Int,

    @SerializedName("post")
    private val postSec: Int
) : Parcelable {

    val pre: Duration
        get() = Duration.standardSeconds(preSec.toLong())

    val post: Duration
        get() = Duration.standardSeconds(postSec.toLong())
}
