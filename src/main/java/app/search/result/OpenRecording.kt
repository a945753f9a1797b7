/*
 * Action carrying the RecordingInfo of a chosen recording result.
 */
package app.search.result

import com.lanvonex.core.model.RecordingInfo

data class OpenRecording(val recordingInfo: RecordingInfo) : SearchAction()
