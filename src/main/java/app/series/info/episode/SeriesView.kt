/*
 * Declares what a series screen must offer: display callbacks for series, season and episode
 * states, enabling and disabling actions, error and empty states, and tracking hooks, on top of
 * RecordingActions. It has no state or logic of its own.
 */
package app.series.info.episode

import app.recording.actions.RecordingState
import com.lanvonex.core.tracking.Tracking
import recording.actions.RecordingActions

interface SeriesView : RecordingActions {

    fun showSeason(currentSeason: Int)

    fun showSeriesState(seriesViewState: SeriesViewState)

    /**
     * This takes a single EpisodeViewState along with the recording actions that apply to it.
     */
    fun showEpisodes(episodeViewStates: EpisodeViewState, actions: List<RecordingState.RecordingAction>)

    fun refresh()

    fun showSeriesRecordingOff()

    fun enableActions()

    fun onRetry()

    fun disableActions()

    fun showError()

    fun showEmptyState2()

    /**
     * This and the two other season and series tracking calls take only identifiers plus a
     * Tracking.TrackingObject. None of them take a view state.
     */
    fun trackSeasonRecording(recordingId: Long, cid: String, trackingData: Tracking.TrackingObject)

    fun trackSeriesCid(cid: String, trackingData: Tracking.TrackingObject)

    fun onDismissed()

    fun showSeasonTitle(seasonNumber: Int, title: String)

    fun clear()

    fun trackSeasonSelection(recordingId: Long, cid: String, trackingData: Tracking.TrackingObject)

    fun trackRecordingStart(programId: Long, trackingData: Tracking.TrackingObject)
}
