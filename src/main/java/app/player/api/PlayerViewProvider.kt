package app.player.api

import android.view.Surface
import android.view.SurfaceView

import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.text.TextOutput

import app.player.source.StreamFormatListener

/**
 * What the player needs from the view we want to show the content on
 */
interface PlayerViewProvider : com.google.android.exoplayer2.ui.AdViewProvider {

    fun getStreamingListener(): StreamingListener
    /**
     * Only the streaming listener is non-null; text output, format debug output and surfaces may
     * be absent.
     */
    fun getTextOutput(): TextOutput?
    fun getVideoFormatDebugOutput(): StreamFormatListener?
    fun getSurface(): Surface?
    fun getSurfaceView(): SurfaceView?
}
