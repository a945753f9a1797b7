package recording.noop

/**
 * A [RecordingMarker] without any content
 */
class NoopRecordingMarker : RecordingMarker
