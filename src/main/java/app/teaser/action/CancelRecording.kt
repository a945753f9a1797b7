/*
 * Data class action that carries what is needed to cancel a recording.
 */
package app.teaser.action

internal data class CancelRecording(val cancelRecordingData:CancelRecordingData):
Action()
