/*
 * Sorts a gesture's end scale into zoom in above 1, zoom out below 1, or unchanged at exactly 1 or
 * any other value.
 */
package com.lanvonex.mobile.views

sealed class ScaleResult(private val scale: Float) {

    companion object Factory {

        fun fromScale(scale: Float): ScaleResult {
            return when {
                scale > 1 -> ZoomIn(scale)
                scale < 1 -> ZoomOut(scale)
                else -> Unchanged
            }
        }
    }

    class ZoomIn(scale: Float) : ScaleResult(scale)
    class ZoomOut(scale: Float) : ScaleResult(scale)
    object Unchanged : ScaleResult(1F)
}
