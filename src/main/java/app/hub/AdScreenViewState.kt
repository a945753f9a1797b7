package app.hub

import android.content.res.Configuration

/**
 * screenOrientation holds a Configuration.ORIENTATION_* value, undefined until one is known.
 */
data class AdScreenViewState(
    val screenOrientation: Int = Configuration.ORIENTATION_UNDEFINED,
    val hasMinimumTabletAdSize: Boolean = false
) {
    /** True when the known orientation is landscape. */
    fun isScreenOrientationLandscape(): Boolean = screenOrientation == Configuration.ORIENTATION_LANDSCAPE
}
