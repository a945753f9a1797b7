/*
 * Computes a cast item's total length in milliseconds from its media type. Live and timeshift
 * media span program start to end, replay and recording media also add both stream paddings, and
 * the three on-demand kinds report their own stored duration. The when lists these seven types
 * with no else branch.
 */
package app.cast.timing

import com.lanvonex.cast.api.model.AvodCastMedia
import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.LiveCastMedia
import com.lanvonex.cast.api.model.RecordingCastMedia
import com.lanvonex.cast.api.model.ReplayCastMedia
import com.lanvonex.cast.api.model.TimeshiftCastMedia
import com.lanvonex.cast.api.model.VodEpisodeCastMedia
import com.lanvonex.cast.api.model.VodMovieCastMedia

class CastDurationCalculator {

    fun duration(media: CastMedia): Long {
        return when (media) {
            is LiveCastMedia, is TimeshiftCastMedia -> paddedDuration(media.programStartInMillis, media.programEndInMillis)
            is ReplayCastMedia, is RecordingCastMedia -> paddedDuration(
                    media.programStartInMillis,
                    media.programEndInMillis,
                    media.streamPrePaddingInMs,
                    media.streamPostPaddingInMs
            )
            is AvodCastMedia -> media.durationInMs
            is VodMovieCastMedia -> media.durationInMs
            is VodEpisodeCastMedia -> media.durationInMs
        }
    }

    /**
     * For example, a one-hour program (3,600,000 ms) with 120,000 ms pre-padding and 300,000 ms
     * post-padding gives 4,020,000 ms. Both paddings default to zero.
     */
    private fun paddedDuration(programStart: Long, programEnd: Long, prePadding: Long = 0, postPadding: Long = 0): Long {
        return programEnd - programStart + prePadding + postPadding
    }
}
