/*
 * Callbacks a player overlay receives. Most are argument-free playback events; two setters take
 * the fullscreen ScaleMode and an Int. PlayerPresenter calls them from player and watch events.
 */
package com.lanvonex.core.views

interface PlayerOverlay {

    fun onPlaybackStarted()

    fun onPlaybackPaused()

    fun onStreamError()

    fun onBufferingStarted()

    fun onSeekStarted()

    fun onPlaybackEnded()

    fun onPlayerShown()

    fun onPlaybackStopped()

    fun onPlaybackResumed()

    fun onControlsShown()

    fun onFullScreenToggled()

    fun onNetworkWarning()

    fun setFullScreenScaleMode(mode: ScaleMode)

    fun setPlayerIdle(state: Int)
}
