/*
 * Two shop kinds are declared: an operator shop, or no shop.
 */
package com.lanvonex.core.model

enum class ShopType {
    OPERATOR,
    NO_SHOP
}
