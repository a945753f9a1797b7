package com.lanvonex.core.util

/**
 * Image sizes, in the order of ImageType. Only ImageSizeSwitchMap refers to it.
 */
enum class ImageSize {
    DETAIL_HIGH,
    DETAIL_LOW,
    LIVE_HIGH,
    LIVE_LOW,
    THUMBNAIL,
    ORIGINAL,
    POSTER,
    AVATAR_HIGH,
    EXTERNAL_APP_PROMO_WIDE,
    EXTERNAL_APP_PROMO_SQUARE,
    NONE
}
