package app.player.source

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Builds one player per call from the shared track selector, DRM manager and load control.
 */
internal class PlayerFactory(private val context: Context)  {

    fun createPlayer(
            trackSelector: MappingTrackSelector,
            drmSessionManager: DrmSessionManager<FrameworkMediaCrypto>?,
            loadControl: LoadControl): SimpleExoPlayer {
        // A new renderers factory per player, so no renderer state is shared between players.
        val rendererFactory = DefaultRenderersFactory(context)
        // A null drmSessionManager is passed through unchanged, which suits unencrypted streams.
        return ExoPlayerFactory.newSimpleInstance(context, rendererFactory, trackSelector, loadControl, drmSessionManager)
    }

}
