package app.series.episodes.recording

import app.series.info.episode.EpisodeViewState
import com.lanvonex.core.component.hub.options.HubOptionsListener

/**
 * View for recording series events.
 */
interface SeriesRecordingView : HubOptionsListener {
    fun scrollToEpisode(episodeIndex: Int)
    fun showEpisodes(episodeViewStates: List<EpisodeViewState>)
    fun showEmptyState()
    fun showSeriesNotFound()
    /**
     * Registered by the presenter only while it is in edit mode.
     */
    fun addSelectionListener(listener: HubOptionsListener.ToggleState)
    /**
     * Called when the presenter starts; optional for implementers.
     */
    fun onPresenterStarted() {}
}
