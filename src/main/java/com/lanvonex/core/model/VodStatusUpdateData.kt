package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * A VOD status change: a new term token or a new position in seconds, for one title.
 */
class VodStatusUpdateData(
    @SerializedName("teasable_type")
    val teasableType: TeasableType,

    @SerializedName("teasable_id")
    val teasableId: String,

    @SerializedName("term_token")
    val termToken: String? = null,

    @SerializedName("position")
    val positionInSeconds: Long? = null
)
