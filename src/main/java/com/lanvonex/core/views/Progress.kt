/*
 * Holds one show's timing values in milliseconds and turns them into display text and permille
 * progress values. The two text methods subtract primary progress from a reference point and
 * format the difference as h:mm:ss or mm:ss. The progress methods scale a time offset against the
 * whole padded span, which is pre-padding plus duration plus post-padding. The class is an
 * immutable data class, so a new instance is needed for each update.
 */
package com.lanvonex.core.views

import java.util.Locale
import kotlin.math.abs

internal data class Progress(
    private val showStartInMillis: Long,
    private val showDurationInMillis: Long,
    private val primaryProgressInMillis: Long,
    private val secondaryProgressInMillis: Long,
    private val prePaddingInMillis: Long,
    private val postPaddingInMillis: Long,
    private val timeshiftLeftEdgeInMillis: Long,
) {

    //<--***PRIMARY TEXT***>//
    fun getPrePaddingText(): String {
        // Positive while progress is still inside the pre-padding and negative once it passes it.
        // For example, pre-padding 60000 with progress 90000 gives -30000, shown as "-00:30".
        val durationInMillis = prePaddingInMillis - primaryProgressInMillis
        return formatTimeWithMinusSign(durationInMillis)
    }

    //<--***PRIMARY PROGRESS***>//
    fun getPrimaryProgressPermille(): Int = permille(primaryProgressInMillis)

    fun getPrimaryProgressInMillis(): Long = primaryProgressInMillis

    //<--***SECONDARY TEXT***>//
    fun getSecondaryRemainingText(): String {
        // Time left until the show ends, counted from the padded start. For example, duration
        // 3600000, pre-padding 0 and progress 600000 give 3000000 ms, shown as "50:00".
        val durationMillis = showDurationInMillis + prePaddingInMillis - primaryProgressInMillis
        return formatTimeWithPlusSign(durationMillis)
    }

    //<--***SECONDARY PROGRESS***>//
    fun getSecondaryProgressPermille() = permille(secondaryProgressInMillis)

    //<--***TIMESHIFT PROGRESS***>//
    fun getTimeshiftProgressPermille(): Int {
        // Offset of the timeshift left edge from the padded start, which is the show start minus
        // pre-padding, on the same scale as the other progress values.
        return permille(timeshiftLeftEdgeInMillis - showStartInMillis + prePaddingInMillis)
    }

    private fun formatTimeWithMinusSign(millis: Long): String {
        // Rounds to the nearest whole second; abs drops the sign so the prefix can be added
        // separately below.
        val seconds = abs(Math.round(millis / 1000.0f))
        val formatSeconds = seconds % 60
        val formatMinutes = (seconds / 60) % 60
        // Hours do not wrap, so 90000 seconds formats as "25:00:00".
        val formatHours = seconds / 3600
        // Zero and positive values carry no prefix; only negative values get "-".
        val sign = if (millis >= 0) {
            ""
        } else {
            "-"
        }

        return when {
            formatHours > 0 -> String.format(Locale.getDefault(), sign + "%d:%02d:%02d", formatHours, formatMinutes, formatSeconds)
            else -> String.format(Locale.getDefault(), sign + "%02d:%02d", formatMinutes, formatSeconds)
        }
    }

    private fun formatTimeWithPlusSign(millis: Long): String {
        // Same rounding and layout as formatTimeWithMinusSign; only the prefix character for
        // negative values differs.
        val seconds = abs(Math.round(millis / 1000.0f))
        val formatSeconds = seconds % 60
        val formatMinutes = (seconds / 60) % 60
        val formatHours = seconds / 3600
        val sign = if (millis >= 0) {
            ""
        } else {
            "+"
        }

        return when {
            formatHours > 0 -> String.format(Locale.getDefault(), sign + "%d:%02d:%02d", formatHours, formatMinutes, formatSeconds)
            else -> String.format(Locale.getDefault(), sign + "%02d:%02d", formatMinutes, formatSeconds)
        }
    }

    private fun permille(timeInMillis: Long): Int {
        // Negative offsets clamp to 0; there is no upper clamp, so offsets past the padded span
        // give values above 1000.
        if (timeInMillis < 0) {
            return 0
        }
        // For example, padding 300000 on each side of a 3600000 show gives 4200000, and an offset
        // of 2100000 yields 500. If all three spans are zero, the division gives NaN or infinity,
        // and toInt turns these into 0 or Int.MAX_VALUE.
        val durationDouble = prePaddingInMillis.toDouble() + showDurationInMillis.toDouble() + postPaddingInMillis.toDouble()
        return (1000 * (timeInMillis.toDouble() / durationDouble)).toInt()
    }
}
