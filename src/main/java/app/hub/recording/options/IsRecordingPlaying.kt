/*
 * Pairs a recording's info with whether it is currently playing.
 */
package app.hub.recording.options

import com.lanvonex.core.model.RecordingInfo

data class IsRecordingPlaying(val recordingInfo: RecordingInfo, val isPlaying: Boolean)
