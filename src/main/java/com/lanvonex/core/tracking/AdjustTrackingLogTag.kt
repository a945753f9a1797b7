package com.lanvonex.core.tracking

/**
 * Log tag taken from AdjustTracking's simple class name.
 */
internal object AdjustTrackingLogTag {
    val tag: String = AdjustTracking::class.java.simpleName
}
