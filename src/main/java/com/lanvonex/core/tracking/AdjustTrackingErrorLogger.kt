/*
 * Logs failures of the Adjust-enabled preference stream under the Adjust tag.
 */
package com.lanvonex.core.tracking

import d.e.coroutines.Logger
import io.reactivex.functions.Consumer

internal object AdjustTrackingErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) = Logger.error(AdjustTrackingLogTag.getTag(), "observeAdjustTrackingEnabled", e)
}
