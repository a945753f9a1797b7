/*
 * Gives the millisecond start point from which a cast item's timeline is measured. Live and
 * timeshift media use the program start, replays use program start minus pre-padding, recordings
 * depend on when recording began, and on-demand kinds start at zero.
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

class CastStartTimeCalculator {

    fun startTime(media: CastMedia): Long {
        return when (media) {
            is LiveCastMedia, is TimeshiftCastMedia -> media.programStartInMillis
            is ReplayCastMedia -> media.programStartInMillis - media.streamPrePaddingInMs
            // a recording that started after the program start begins at its own start
            is RecordingCastMedia -> if (media.recordingStartInMs > media.programStartInMillis) {
                media.recordingStartInMs
            } else {
                // For a recording that began at or before the program start, for example 1,000,000
                // minus 60,000 ms padding gives 940,000.
                media.recordingStartInMs - media.streamPrePaddingInMs
            }
            is AvodCastMedia,
            is VodMovieCastMedia,
            is VodEpisodeCastMedia -> 0L
        }
    }

}
