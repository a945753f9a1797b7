package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * Base of the playlist answers that carry the playlist duration in minutes.
 */
open class PlaylistDurationResponse {
    @SerializedName("playlist_duration")
    val playlistDurationInMinutes: Int = 0
}
