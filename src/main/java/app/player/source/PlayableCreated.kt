/*
 * Wraps a created Playable as a PlayableResult. Equality and hash code delegate to the wrapped
 * playable, so two wrappers around equal playables compare equal.
 */
package app.player.source

class PlayableCreated(val playable: Playable) : PlayableResult() {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true

            other !is PlayableCreated -> false

            playable == other.playable -> true

            else -> false
        }
    }

    override fun hashCode(): Int = playable.hashCode()

    override fun toString(): String {
        return "PlayableResultCreated(playable=$playable)"
    }
}
