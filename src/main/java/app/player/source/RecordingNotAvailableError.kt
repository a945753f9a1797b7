/*
 * Recording error naming, by cid, a recording that is unavailable.
 */
package app.player.source

data class RecordingNotAvailableError(val cid: String) : RecordingError()
