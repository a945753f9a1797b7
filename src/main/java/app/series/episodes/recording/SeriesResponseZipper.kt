/*
 * Pairs a series response with its channel data, serving as the zip function once both single
 * results arrive.
 */
package app.series.episodes.recording

import app.channel.data.ChannelData
import com.lanvonex.core.service.response.SeriesResponse
import io.reactivex.functions.BiFunction

class SeriesResponseZipper  : BiFunction<SeriesResponse, ChannelData, Pair<SeriesResponse, ChannelData>> {
    override fun apply(seriesResponse: SeriesResponse, channelData: ChannelData): Pair<SeriesResponse, ChannelData> {
        return Pair(seriesResponse, channelData)
    }
}
