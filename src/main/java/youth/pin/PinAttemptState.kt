/*
 * Wrong-PIN state carrying failed and remaining attempt counts with intent.
 */
package youth.pin

import com.lanvonex.core.model.watchintent.WatchIntent

class PinAttemptState(
    val failedAttempts: Int,
    val attemptsLeft: Int,
    watchIntent: WatchIntent
) : PinInputState(watchIntent)
