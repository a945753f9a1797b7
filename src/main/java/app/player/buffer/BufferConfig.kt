/*
 * Builds an ExoPlayer LoadControl whose minimum and maximum buffer both equal the clamped delay,
 * and which needs 1600 ms buffered to start or to resume playback.
 */
package app.player.buffer

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl

class BufferConfig {

    companion object {

        val segmentDurationMs = 1600

        val bufferDurationMs = 1600

        fun createLoadControl(delayMs: Int): LoadControl {
            // For example, 3000 becomes 8000 and 60000 becomes 50000.
            val bufferMinMs = delayMs.coerceIn(8000, 50000)
            return DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    bufferMinMs,
                    bufferMinMs,
                    bufferDurationMs,
                    segmentDurationMs
                )
                .createDefaultLoadControl()
        }
    }
}
