/*
 * Immutable holder for one view update: time labels plus primary, secondary and clipping-end
 * progress integers, read through explicit getters because every property is private.
 */
package com.lanvonex.core.views

data class ViewProgress(
    private val elapsedTime: String,
    private val remainingTime: String,
    private val primaryProgress: Int,
    private val secondaryProgress: Int,
    private val clippingEndProgress: Int
) {
    fun getClippingEndProgress(): Int = clippingEndProgress

    fun getPrimaryProgress(): Int = primaryProgress

    fun getRemainingTime(): String = remainingTime

    fun getSecondaryProgress(): Int = secondaryProgress
}
