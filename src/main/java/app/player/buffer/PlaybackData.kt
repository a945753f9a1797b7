/*
 * Immutable per-session record of the rebuffer count and the live start and end positions.
 */
package app.player.buffer

data class PlaybackData(
    val bufferingEvents: Int = 0,
    val startupPosition: Long? = null,
    val endPosition: Long? = null,
)
