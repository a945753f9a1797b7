package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Shape of a VOD poster, from the image_style key.
 */
enum class ImageStyle {
    @SerializedName("portrait")
    PORTRAIT,

    @SerializedName("landscape")
    LANDSCAPE,

    UNKNOWN
}
