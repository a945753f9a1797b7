/*
 * Supplies one shared log tag: the StreamPlayer class's simple name.
 */
package app.player.source

import app.playback.StreamPlayer

object LogTag {
private val TAG = StreamPlayer::class.java.simpleName

fun getTag(): String {
    return TAG
}
}
