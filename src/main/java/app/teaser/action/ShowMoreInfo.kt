package app.teaser.action

import app.recording.actions.RecordingState

/**
 * Shows more about a scheduled, processing or failed recording.
 */
internal data class ShowMoreInfo(val recordingState:RecordingState):
Action()
