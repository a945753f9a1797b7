/*
 * Loads one series and turns it into a SeriesViewState. It fetches the series through
 * SeriesZapiDataSource, then looks up the channel using the cid from the response rather than the
 * one in SeriesArgs. It pairs the response with that channel and hands both to
 * SeriesViewStateFactory. If either the fetch or the channel lookup errors, the returned Single
 * errors too, because flatMap and zipWith pass errors on.
 */
package app.series.info.episode

import app.channel.data.ChannelStore
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

class SeriesStateLoader(
    private val seriesPage: SeriesArgs,
    private val seriesZapiDataSource: SeriesZapiDataSource,
    private val seriesViewStateFactory: SeriesViewStateFactory,
    private val channelsDataSource: ChannelStore
) {

    /**
     * Only the series id, the cid and the recordings-only flag come from SeriesArgs. No season,
     * user or placeholder value is ever sent, so the data source leaves all three of those query
     * fields unset.
     */
    fun loadSeriesViewState(): Single<SeriesViewState> = seriesZapiDataSource
        .fetchSeries(
            seriesId = seriesPage.seriesId,
            cid = seriesPage.cid,
            withEligibility = seriesPage.isRecordingsOnly,
            seasonIndex = null,
            userId = null,
            isPlaceholder = null
        )
        .flatMap { response ->
            Single.just(response)
                .zipWith(channelsDataSource.getChannelById(response.series.cid)) { seriesResponse, channel ->
                    Pair(seriesResponse, channel)
                }
                .map { result ->
                    val (seriesResponse, channel) = result
                    // The season list is built from the season numbers plus a trailing -1. For
                    // example, seasons [1, 2] give entries for 1, 2 and -1, in that order.
                    val series = seriesResponse.series
                    // -1 is the extra "all episodes" entry
                    val seasonsViewState = series.seasonNumbers.toMutableList().apply { add(-1) }
                        .map {
                            seriesViewStateFactory.buildSeasonViewState(it)
                        }
                    // A missing current season also becomes -1, so that case selects the same "all
                    // episodes" entry.
                    seriesViewStateFactory.buildSeriesViewState(
                        seriesId = seriesPage.seriesId,
                        cid = series.cid,
                        channel = channel,
                        title = series.title,
                        imageUri = series.imageToken,
                        seriesRecordingEnabled = series.seriesRecordingActive,
                        currentSeason = series.currentSeasonNumber ?: -1,
                        seasonsViewStates = seasonsViewState,
                        seriesRecordingEligible = series.isSeriesEligibleToBeRecorded()
                    )
                }
        }
}
