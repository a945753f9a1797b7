/*
 * Single shared recording error for failures with no more specific kind.
 */
package app.player.source

object UnknownRecordingError : RecordingError()
