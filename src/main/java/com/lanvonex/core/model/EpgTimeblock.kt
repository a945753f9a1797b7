package com.lanvonex.core.model

import com.lanvonex.core.util.TimeUtils

/**
 * The EPG block around a time: from the start of its hour to the end of the hour three hours
 * later, in seconds (as the guide and the EPG update worker count), from a time in milliseconds.
 */
object EpgTimeblock {
    private const val BLOCK_AHEAD_MILLIS = 10_800_000L

    @JvmStatic
    fun getBlockStart(timeInMillis: Long): Long = TimeUtils.floorToHour(timeInMillis) / 1000

    @JvmStatic
    fun getBlockEnd(timeInMillis: Long): Long = TimeUtils.ceilToHour(timeInMillis + BLOCK_AHEAD_MILLIS) / 1000
}
