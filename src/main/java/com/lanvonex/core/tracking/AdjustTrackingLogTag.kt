/*
 * Supplies a log tag equal to AdjustTracking's simple class name.
 */
package com.lanvonex.core.tracking

internal object AdjustTrackingLogTag {
    fun getTag(): String = AdjustTracking::class.java.simpleName
}
