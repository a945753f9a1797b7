/*
 * Lists listing layouts, each paired with its lowercase label string.
 */
package com.lanvonex.core.tracking

enum class ListingLayout(val label: String) {
    CAROUSEL("carousel"),
    GRID("grid"),
    MARQUEE("marquee")
}
