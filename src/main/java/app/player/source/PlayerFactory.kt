package app.player.source

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Builds one player per call from the shared track selector and load control.
 */
class PlayerFactory(private val context: Context)  {

    fun createPlayer(
            trackSelector: MappingTrackSelector,
            loadControl: LoadControl): SimpleExoPlayer {
        // A new renderers factory per player, so no renderer state is shared between players.
        val rendererFactory = DefaultRenderersFactory(context)
        // The DRM session manager goes to the media source (MediaSourceFactory), not to the player.
        return SimpleExoPlayer.Builder(context, rendererFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build()
    }

}
