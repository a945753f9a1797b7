package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Layout of a hub page element, from the page_style key.
 */
enum class PageStyle {
    @SerializedName("carousel")
    CAROUSEL,

    @SerializedName("marquee")
    MARQUEE,

    @SerializedName("tab_navigation")
    TAB_NAVIGATION,

    @SerializedName("channel_carousel")
    CHANNEL_CAROUSEL
}
