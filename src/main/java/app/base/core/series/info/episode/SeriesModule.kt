package app.base.core.series.info.episode

import app.channel.data.ChannelStore
import app.series.info.episode.SeriesArgs
import app.series.info.episode.SeriesStateLoader
import app.series.info.episode.SeriesViewStateFactory
import app.series.info.episode.SeriesZapiDataSource

/**
 * Bound to one series screen's arguments: gives those arguments and the state loader for that series.
 */
class SeriesModule(private val seriesArgs: SeriesArgs) {
    fun provideSeriesArgs(): SeriesArgs = seriesArgs

    fun provideSeriesStateLoader(
        seriesZapiDataSource: SeriesZapiDataSource,
        seriesViewStateFactory: SeriesViewStateFactory,
        channelStore: ChannelStore
    ): SeriesStateLoader = SeriesStateLoader(seriesArgs, seriesZapiDataSource, seriesViewStateFactory, channelStore)
}
