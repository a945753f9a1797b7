/*
 * Holds five page values from JSON as nullable strings; the key extra_1 maps to extra1.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.google.gson.annotations.SerializedName

data class ContentPagesInfo(
    @SerializedName("channels") val channels: String?,
    @SerializedName("recordings") val recordings: String?,
    @SerializedName("start") val start: String?,
    @SerializedName("vod") val vod: String?,
    @SerializedName("extra_1") val extra1: String?
)
