/*
 * Holds TrackingDispatcher's simple class name as its log tag.
 */
package com.lanvonex.core.tracking

internal object TrackingDispatcherLogTag {
    val tag: String = TrackingDispatcher::class.java.simpleName
}
