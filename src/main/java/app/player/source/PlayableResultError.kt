/*
 * A PlayableResult variant that holds only a WatchIntentResult.
 */
package app.player.source

import com.lanvonex.core.model.watchintent.WatchIntentResult

data class PlayableResultError(
        val watchIntentResult: WatchIntentResult
) : PlayableResult()
