/*
 * Sealed base for the outcome of creating a playable; PlayableCreated is one of its cases.
 */
package app.player.source

sealed class PlayableResult
