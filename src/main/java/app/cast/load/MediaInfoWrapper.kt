/*
 * Holds a Cast MediaInfo so it can be passed to MediaLoadResultMapper.
 */
package app.cast.load

import com.google.android.gms.cast.MediaInfo

class MediaInfoWrapper(
    val mediaInfo: MediaInfo
)
