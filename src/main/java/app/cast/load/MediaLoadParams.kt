/*
 * Bundles the inputs MediaLoadRequestFactory needs to build one Cast load request.
 */
package app.cast.load

import com.google.android.gms.cast.MediaInfo
import com.lanvonex.cast.api.model.CastMedia

class MediaLoadParams(
    val autoplay: Boolean,
    val mediaInfo: MediaInfo,
    val castMedia: CastMedia,
    val startTime: Long,
)
