package app.player.source

/**
 * Computed once and shared, so every caller logs under StreamPlayer's name.
 */
private val TAG = StreamPlayer::class.java.simpleName

fun getTag(): String {
    return TAG
}
