package com.lanvonex.core.model

/**
 * Size of a channel logo; the dimension string is the "<width>x<height>" segment of the logo
 * URL.
 */
class ChannelLogoDimension(private val width: Int, private val height: Int) {
    fun getDimenString(): String = "${width}x$height"
}
