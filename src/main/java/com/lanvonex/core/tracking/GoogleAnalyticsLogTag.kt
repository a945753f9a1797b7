/*
 * Holds GoogleAnalyticsTracking's simple class name as the shared log tag.
 */
package com.lanvonex.core.tracking

internal object GoogleAnalyticsLogTag {
    val tag: String = GoogleAnalyticsTracking::class.java.simpleName
}
