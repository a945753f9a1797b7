/*
 * Callback given the new format whenever a stream type's format changes.
 */
package app.player.source

import com.google.android.exoplayer2.Format
import com.lanvonex.core.model.StreamType

interface StreamFormatListener {
    fun onStreamFormatChanged(streamType: StreamType, format: Format)
}
