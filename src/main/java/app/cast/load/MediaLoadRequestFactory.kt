/*
 * Builds the Cast load request from MediaLoadParams, always setting autoplay and the media info. A
 * start position is added only for non-live media, computed by CastPositionCalculator from the
 * CastMedia and the requested start time. Live media are sent without an explicit current time.
 */
package app.cast.load

import app.cast.timing.CastPositionCalculator
import com.google.android.gms.cast.MediaLoadRequestData
import com.lanvonex.cast.api.model.LiveCastMedia

class MediaLoadRequestFactory(
    private val currentTimeCalculator: CastPositionCalculator,
) {
    fun createRequest(params: MediaLoadParams): MediaLoadRequestData {
        return with(params) {
            val mediaLoadRequestBuilder = MediaLoadRequestData.Builder()
                .setAutoplay(autoplay)
                .setMediaInfo(mediaInfo)

            if (castMedia !is LiveCastMedia)
                mediaLoadRequestBuilder.setCurrentTime(
                    currentTimeCalculator.currentTime(
                        castMedia,
                        startTime
                    )
                )

            mediaLoadRequestBuilder.build()
        }
    }
}
