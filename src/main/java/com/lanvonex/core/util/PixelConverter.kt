package com.lanvonex.core.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts screen pixels to density-independent pixels with the display density of resources. */
class PixelConverter(private val resources: Resources) {
    fun pixelsToDp(pixels: Int): Int = (pixels / resources.displayMetrics.density).roundToInt()

    fun toDp(pixels: Int): Int = pixelsToDp(pixels)

    fun pxToDp(pixels: Int): Int = pixelsToDp(pixels)
}
