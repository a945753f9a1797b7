/*
 * Converts a player position into a content-relative time for cast media. Timeshift media use
 * their own formula, and every other type goes through a padding-offset path that rejects live
 * media.
 */
package app.cast.timing

import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.LiveCastMedia
import com.lanvonex.cast.api.model.TimeshiftCastMedia
import java.util.concurrent.TimeUnit

class CastPositionCalculator {

    /**
     * Returns the position of the current CastMedia
     * @param media the current CastMedia
     * @param position the current playback position
     */
    fun currentTime(media: CastMedia, position: Long): Long {
        return if (media is TimeshiftCastMedia) {
            timeshiftPosition(media, position)
        } else {
            livePosition(media, position)
        }
    }

    private fun livePosition(castMedia: CastMedia, position: Long): Long {
        // Because live media are rejected here, currentTime throws IllegalArgumentException for
        // any live item.
        if (castMedia is LiveCastMedia) throw IllegalArgumentException("Default current time calculator does not accept playable of type live")
        return position + castMedia.contentStartPositionAfterPaddingInMs
    }

    private fun timeshiftPosition(castMedia: TimeshiftCastMedia, position: Long): Long {
        // The registration time in seconds is converted to milliseconds and subtracted: for
        // example, 5,000 + 2,000 − 3 s gives 4,000 ms.
        return position + castMedia.contentStartPositionAfterPaddingInMs - TimeUnit.SECONDS.toMillis(castMedia.registeredAtInSec.toLong())
    }
}
