package app.player.source

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.lanvonex.core.model.StreamType

/** The player's analytics logger (ExoPlayer's EventLogger over the track selector) that also hands each new video input format, with the stream type, to the format debug output. */
class BaseChannelListModel(
    trackSelector: MappingTrackSelector,
    private val streamType: StreamType,
    private val formatListener: StreamFormatListener?
) : EventLogger(trackSelector) {

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation)
        formatListener?.onStreamFormatChanged(streamType, format)
    }
}
