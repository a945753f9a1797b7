/*
 * Callbacks for an episode card: a plain tap, a tap carrying a ClickAction and its tracking
 * object, or a recording tap with the latest recording state.
 */
package app.series.info.episode

import app.recording.actions.RecordingState
import com.lanvonex.core.tracking.Tracking

interface EpisodeActionListener {
    fun onEpisodeClicked(viewState: EpisodeViewState)
    fun onActionClicked(clickAction: ClickAction, trackingObject: Tracking.TrackingObject)
    fun onRecordingClicked(viewState: EpisodeViewState, recordingViewState: RecordingState)
}
