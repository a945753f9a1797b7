package com.lanvonex.core.component.recording.recordingnumber

import org.joda.time.Duration

/**
 * Represents the duration state of the recordings.
 * @param inUse Duration currently used by the recordings.
 * @param max Max duration available for the recordings.
 */
data class RecordingDuration(val inUse: Duration, val max: Duration)
