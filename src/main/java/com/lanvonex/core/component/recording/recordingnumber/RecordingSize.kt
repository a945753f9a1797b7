package com.lanvonex.core.component.recording.recordingnumber

/**
 * Represents the size of the recordings.
 * @param inUse Number of recordings.
 * @param max Max number of recordings for the playlist, or null if unlimited.
 */
data class RecordingSize(val inUse: Int, val max: Int?)
