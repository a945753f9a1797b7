/*
 * Deadline for a PIN; negative means none, and currentTime sets the delay.
 */
package youth.pin

import com.lanvonex.core.model.watchintent.WatchIntent

class PinRequiredState(
    val pinRequiredUntil: Long,
    watchIntent: WatchIntent,
    val currentTime: Long
) : PinInputState(watchIntent)
