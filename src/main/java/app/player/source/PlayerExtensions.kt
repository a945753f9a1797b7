package app.player.source

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format

/**
 * True as soon as any format in the current track groups has getPixelCount() set.
 */
internal fun ExoPlayer.hasVideoStream() : Boolean {

    currentTrackGroups?.let { array ->
        for (i in 0 until array.length) {
            val trackGroup = array[i]
            for (j in 0 until trackGroup.length) {
                val trackFormat = trackGroup.getFormat(j)
                // Format.NO_VALUE marks an unset field, so such formats are skipped.
                if (trackFormat.getPixelCount() != Format.NO_VALUE) {
                    return true
                }
            }
        }
    }
    return false
}
