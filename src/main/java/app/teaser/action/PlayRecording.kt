/*
 * Action that plays the recording identified by recordingId, its only field.
 */
package app.teaser.action

internal data class PlayRecording(val recordingId:Long):
Action()
