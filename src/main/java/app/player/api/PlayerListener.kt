package app.player.api

/**
 * Add this to your media player to gather all events
 */
interface PlayerListener {

    fun onPrepared()

    fun onBuffering()

    /**
     * Only onPlay and onEnded have empty defaults; implement the rest.
     */
    fun onPlay() {}

    fun onPaused()

    fun onEnded() {}

    fun onSeekCompleted()

    fun onVolumeChanged(volume: Int)

    fun onReady()

}
