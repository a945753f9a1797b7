/*
 * Holds timeshift settings in which -1 marks a field as unset; the time window counts as defined
 * only once both its left edge and its registration time are set.
 */
package com.lanvonex.core.component.timeshift

import com.lanvonex.core.model.QualityLevel

data class TimeshiftSettings(
    val timeWindowSizeInMs: Long = -1,
    val registeredAtInSec: Int = -1,
    val timeWindowLeftEdgeInMs: Long = -1,
    val watchRequestSuccessful: Boolean = false,
    val allowedQuality: QualityLevel = QualityLevel.UNKNOWN,
    val isForwardSeekingAllowed: Boolean = false
) {
    fun isTimeWindowDefined() = timeWindowLeftEdgeInMs != -1L && registeredAtInSec != -1

    val sentinelValue: Long
        get() = -12134567L
}
