package app.player.source

import app.player.api.MediaSource2
import app.player.api.PlayerViewProvider

/**
 * Extends the MediaSource2 interface with ad playback operations.
 */
interface AdPlayer : MediaSource2 {
    /**
     * Indicate if a Ad is playing.
     *
     * @return true if an Ad is currently playing, false otherwise.
     */
    fun isAdPlaying(): Boolean

    /**
     * Paused state of the current ad, reported separately from isAdPlaying.
     */
    fun isAdPaused(): Boolean

    /** True while a live playable is playing. */
    val isLivePlaying: Boolean

    /** True while a replay playable is playing. */
    val isReplayPlaying: Boolean

    /**
     * Set the ad listener.
     *
     * @param playerViewProvider the [PlayerViewProvider]
     */
    fun setAdListener(playerViewProvider: PlayerViewProvider)

    fun setVolume(volume: Float)

    fun setMuted(muted: Boolean)

    /**
     * Resumes the current ad.
     */
    fun resumeAd()
}
