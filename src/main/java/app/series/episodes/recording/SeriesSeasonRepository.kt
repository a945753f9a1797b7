/*
 * Builds season view states for one series and channel. It zips the fetched series response with
 * the channel data, then switches to the stream of recording playback states. Each emission from
 * that stream rebuilds the episode list and the sort and edit options. Consumers therefore get a
 * new view state whenever playback states change, not only once per fetch.
 */
package app.series.episodes.recording

import app.channel.data.ChannelData
import app.channel.data.ChannelStore
import app.hub.recording.options.IsRecordingPlaying
import app.hub.recording.options.RecordingPlaybackStates
import app.series.info.episode.SeasonEpisodesViewState
import app.series.info.episode.SeriesArgs
import app.series.info.episode.SeriesViewStateFactory
import app.series.info.episode.SeriesZapiDataSource
import com.lanvonex.core.component.hub.options.ActiveFilters
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.service.response.SeriesResponse
import io.reactivex.Observable
import io.reactivex.Single

class SeriesSeasonRepository(
        private val seriesPage: SeriesArgs,
        private val seriesZapiDataSource: SeriesZapiDataSource,
        private val seriesViewStateFactory: SeriesViewStateFactory,
        private val channelsDataSource: ChannelStore,
        private val isRecordingPlayingDataSource: RecordingPlaybackStates) {

    fun loadSeason(seasonNumber: Int, sort: String?): Observable<SeasonEpisodesViewState> {
        // -1 fetches with no season and isPlaceholder set, and the resulting view state also
        // carries -1.
        return if (seasonNumber == -1) {
            buildEpisodes(seriesZapiDataSource.fetchSeries(seriesPage.seriesId, seriesPage.cid, seriesPage.isRecordingsOnly,
                    null, sort, isPlaceholder = true), -1)
        } else {
            buildEpisodes(seriesZapiDataSource.fetchSeries(seriesPage.seriesId, seriesPage.cid, seriesPage.isRecordingsOnly,
                    seasonNumber, sort, isPlaceholder = false), seasonNumber)
        }
    }

    /**
     * The series and channel singles must both succeed before any recording states are observed;
     * an error in either ends the stream.
     */
    private fun buildEpisodes(seriesResponse: Single<SeriesResponse>, seasonNumber: Int): Observable<SeasonEpisodesViewState> {
        return seriesResponse
                .zipWith(channelsDataSource.getChannelById(seriesPage.cid), SeriesResponseZipper())
                .flatMapObservable { seriesResponseAndChannelData ->
                    isRecordingPlayingDataSource.observeRecordingStates().map(RecordingMapper(seriesResponseAndChannelData))
                }.map {
                    // Wrapped in SeriesRecordingData by RecordingMapper, so the response, channel
                    // and states arrive together.
                    val series = it.seriesResponse.series
                    val channelData = it.channelData
                    val episodeViewStates = series.programs
                            .mapNotNull { program ->
                                val recording = it.isRecordingPlayingList.firstOrNull { recording ->
                                    recording.recordingInfo.programId == program.programId
                                }

                                // In recordings-only mode, programs with no matching recording are
                                // left out entirely.
                                if (seriesPage.isRecordingsOnly && recording == null) {
                                    null
                                } else {
                                   // Null titles become empty strings, and start seconds are
                                   // converted to milliseconds, so 90 becomes 90000.
                                   seriesViewStateFactory.buildEpisodeViewState(
                                            series.cid,
                                            program.season,
                                            program.episode,
                                            program.title ?: "",
                                            program.episodeTitle ?: "",
                                            program.description,
                                            program.imageToken,
                                            series.availableEpisodes,
                                            program.continueWatching,
                                            program.startInSeconds * 1000L,
                                            channelData,
                                            series.seriesRecordingActive,
                                            program.toProgramInfo(),
                                            recording)
                                }
                            }

                    // Editable only when the series allows managing recordings and the page is
                    // recordings-only; totalCount becomes the presenter's all-selected target.
                    val options = HubOptions(
                            emptyList(),
                            activeFilters = ActiveFilters(),
                            availableSortings = series.sortings,
                            activeSort = series.currentSorting,

                            editable = series.displayManageRecordings && seriesPage.isRecordingsOnly,
                            totalCount = series.totalEpisodes
                    )
                    SeasonEpisodesViewState(seasonNumber, episodeViewStates, options)
                }
    }

    /**
     * Holds one combined emission: the zipped response and channel plus the current recording
     * playback states.
     */
    data class SeriesRecordingData(
            val seriesResponse: SeriesResponse,
            val channelData: ChannelData,
            val isRecordingPlayingList: List<IsRecordingPlaying>)
}
