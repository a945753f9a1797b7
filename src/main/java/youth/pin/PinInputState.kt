/*
 * Sealed base of PIN screen states; intent stays null for objects.
 */
package youth.pin

import com.lanvonex.core.model.watchintent.WatchIntent

sealed class PinInputState (val intent: WatchIntent? = null)
