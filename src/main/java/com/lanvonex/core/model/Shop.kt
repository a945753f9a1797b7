package com.lanvonex.core.model

/**
 * Store a subscription was bought in; shopId is the shop_id sent to the backend.
 */
enum class Shop(@JvmField val shopId: String) {
    ANDROID("android"),
    AMAZON("amazon")
}
