package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The user's state of one VOD title: order, term, languages and watch position (in seconds).
 * orderedUntilTimestamp is in seconds.
 */
@Parcelize
data class VodStatus(
    @SerializedName("teasable_id")
    val teasableId: String,

    @SerializedName("teasable_type")
    val teasableType: TeasableType?,

    @SerializedName("term_token")
    val termToken: String? = null,

    @SerializedName("audio_language_code")
    val audioLanguageCode: String? = null,

    @SerializedName("position")
    val positionInSeconds: Long? = null,

    @SerializedName("expired")
    val expired: Boolean? = null,

    @SerializedName("ordered")
    val ordered: Boolean? = null,

    @SerializedName("ordered_until")
    val orderedUntilTimestamp: Long? = null,

    @SerializedName("vod_type")
    val vodType: VodType? = null,

    @SerializedName("drm_required")
    val drmRequired: Boolean? = null
) : Parcelable
