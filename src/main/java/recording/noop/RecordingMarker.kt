package recording.noop

/**
 * A recording marker
 */
interface RecordingMarker
