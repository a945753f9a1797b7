/*
 * Block state: presenter counts down to blockedUntil, using blockedAt as total.
 */
package youth.pin

import com.lanvonex.core.model.watchintent.WatchIntent

class PinBlockedState(val blockedUntil: Long, val blockedAt: Long, watchIntent: WatchIntent) :
    PinInputState(watchIntent)
