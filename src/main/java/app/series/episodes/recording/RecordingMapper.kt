package app.series.episodes.recording

import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import com.lanvonex.core.service.response.SeriesResponse
import io.reactivex.functions.Function

/**
 * Combines the series response and its channel data with the given recording playback states.
 */
internal class RecordingMapper(private val seriesResponseAndChannelData: Pair<SeriesResponse, ChannelData>) : Function<List<IsRecordingPlaying>, SeriesSeasonRepository.SeriesRecordingData> {
    /**
     * Runs for every emission of playback states, so the one series and channel pair is reused
     * with each new state list.
     */
    override fun apply(it: List<IsRecordingPlaying>): SeriesSeasonRepository.SeriesRecordingData {
        return SeriesSeasonRepository.SeriesRecordingData(seriesResponseAndChannelData.first, seriesResponseAndChannelData.second, it)
    }
}
