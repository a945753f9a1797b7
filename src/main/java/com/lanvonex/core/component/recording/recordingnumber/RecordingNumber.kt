package com.lanvonex.core.component.recording.recordingnumber

/**
 * Represents the state of the recordings. If recording duration is available, it has priority
 * over size.
 */
data class RecordingNumber(
    val recordingDuration: RecordingDuration?,
    val recordingSize: RecordingSize
)
