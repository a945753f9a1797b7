/*
 * Carries ad settings from JSON; allowed stays a string and skip_time an integer.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.google.gson.annotations.SerializedName

data class AdsInfo(
        @SerializedName("allowed") val allowed: String?,
        @SerializedName("ppid") val ppid: String?,
        @SerializedName("skip_time") val skipTime: Int?
)
