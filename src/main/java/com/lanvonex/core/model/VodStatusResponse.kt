package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Response body of zapi/vod/status: the user's statuses of VOD titles.
 */
class VodStatusResponse(
    @SerializedName("vod_statuses") val statuses: List<VodStatus>?
)
