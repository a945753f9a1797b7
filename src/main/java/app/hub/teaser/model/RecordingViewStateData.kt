/*
 * Holds recording-related state for a teaser, with every field defaulted so a call with no
 * arguments is valid. It is not a data class and does not override equals, so two instances are
 * equal only when they are the same object.
 */
package app.hub.teaser.model

import app.channel.data.ChannelData
import app.hub.recording.options.IsRecordingPlaying
import app.recording.actions.RecordingState
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo

class RecordingViewStateData(val recordingViewState: IsRecordingPlaying? = null,
							 val isAvailable: Boolean = false,
							 val isInProgress: Boolean = false,
							 val teaserAvailability: ChannelData? = null,
							 val isWatched: Boolean = false,
							 val localRecording: ProgramRecorderInfo? = null,
							 private val recordingViewStatus: RecordingState.RecordingStatusIcon = RecordingState.RecordingStatusIcon.NONE)
