/*
 * Click action that plays a recording, identified by its numeric recordingId.
 */
package app.series.info.episode

data class PlayRecording(val recordingId: Long) : ClickAction()
