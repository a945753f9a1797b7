package com.lanvonex.core.model

/**
 * Size of a brand logo; dimenString is the "<width>x<height>" segment of the logo URL.
 */
class BrandLogoDimension(private val width: Int, private val height: Int) {
    val dimenString: String
        get() = "${width}x$height"
}
