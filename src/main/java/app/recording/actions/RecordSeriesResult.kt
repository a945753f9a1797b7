/*
 * Pairs the recording added right away, if any, with whether further series recordings are added
 * asynchronously.
 */
package app.recording.actions

import com.lanvonex.core.model.RecordingInfo

data class RecordSeriesResult(
    val addedRecordingSync: RecordingInfo?,
    val addedRecordingsAsync: Boolean
)
