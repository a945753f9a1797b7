/*
 * Contract a player wrapper offers: PlayerListener registration and a single Callback event
 * listener that may be null. It also gives position, duration and buffer queries, seeking, pausing
 * and stopping, and listing or selecting tracks by type.
 */
package app.player.api

import com.lanvonex.core.model.MediaTrack
import app.player.source.Callback

/**
 * Our wrapper interface of the underlying player api
 */
interface Player2 {

    fun addListener(listener: PlayerListener)
    fun setEventListener(callBack: Callback?)
    fun getCurrentPosition(): Long
    fun seekTo(position: Long)
    val duration: Long
    fun isEnded(): Boolean
    fun selectTrack(trackType: Int, flag: Int): Boolean
    fun stop2()
    fun isReady(): Boolean
    fun isBuffering(): Boolean
    fun isLive(): Boolean
    fun getBufferedPosition(): Long
    fun getTracks(trackType: Int): List<MediaTrack>
    fun removeListener(listener: PlayerListener)
    fun pause()

}
