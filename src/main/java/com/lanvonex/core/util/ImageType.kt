package com.lanvonex.core.util

/**
 * Requested image size; ImageUrlBuilder turns it into the size part of the image URL. NONE lets
 * the current connection decide.
 */
enum class ImageType {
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
