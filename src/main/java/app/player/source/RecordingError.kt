/*
 * Sealed base for recording errors, such as a missing recording.
 */
package app.player.source

sealed class RecordingError
