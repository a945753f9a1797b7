/*
 * Callbacks for stream events, including player changes, bitrate samples, finishing and errors.
 */
package app.player.api

/**
 * Receives streaming events.
 */
interface StreamingListener {
    fun onSeekCompleted()
    fun onBuffering()
    fun onPlayerChanged(player: Player2)
    fun onStarted()
    fun onStopped()
    fun onBitrateSamples(bitrateSamples: List<Float>)
    fun onFinished()
    fun onError()
}
