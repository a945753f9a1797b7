package com.lanvonex.core.model

/**
 * Ad placements; serialized is the ad_style value sent to the ad endpoint.
 */
enum class AdStyle(@JvmField val serialized: String) {
    BRANDING_DAY("branding_day"),
    MOBILE_BANNER("mobile_banner"),
    MOBILE_BILLBOARD("mobile_billboard"),
    MOBILE_MEDRECT("mobile_medrect"),
    TV_SIDE_AD("tv_side_ad"),
    INTERSTITIAL("interstitial")
}
