/*
 * Carries three base URLs from JSON, each mapped by SerializedName into a nullable string.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.google.gson.annotations.SerializedName

data class AssetsInfo(
        @SerializedName("image_base_url") val imageBaseUrl: String?,
        @SerializedName("logo_base_url") val logoBaseUrl: String?,
        @SerializedName("live_thumb_base_url") val liveThumbBaseUrl: String?
)
