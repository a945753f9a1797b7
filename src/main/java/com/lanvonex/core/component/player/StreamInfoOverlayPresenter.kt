/*
 * Drives an info overlay on the player from two sources. Player events rewrite the top-right text
 * with a status word, a fixed version-and-environment tag and the current DRM capabilities. Stream
 * format changes rewrite the top-left text with id, bitrate, height and stream type. attachView
 * stores the view and starts a preference subscription that toggles the info views on the main
 * thread; detachView drops the view and disposes that subscription. Events that arrive with no
 * view attached are dropped through the null-safe calls.
 */
package com.lanvonex.core.component.player

import app.rx.schedulers.SchedulerProvider
import app.base.AppPreferences
import app.content.LocaleHelper
import app.content.VersionProvider
import app.drm.DrmCapabilitiesProvider
import app.player.source.StreamFormatListener
import app.player.api.Player2
import app.player.api.PlayerListener
import com.google.android.exoplayer2.Format
import com.lanvonex.core.model.StreamType
import io.reactivex.disposables.Disposable
import java.util.Locale

class StreamInfoOverlayPresenter(
    private val appPrefs: AppPreferences,
    localeProvider: LocaleHelper,
    exoPlayerVersionProvider: VersionProvider,
    private val localDrmCapabilitiesProvider: DrmCapabilitiesProvider
) : PlayerListener, StreamFormatListener {
    /**
     * Computed once at construction, so a later change of environment is not reflected in the tag.
     */
    private val versionAndLocaleTag =
        exoPlayerVersionProvider.version + "-" + appPrefs.zapiEnvironment.name.toUpperCase(localeProvider.locale)

    private var view: InfoOverlayView? = null
    private var infoViewsSubscription: Disposable? = null

    /**
     * A bitrate of 2,350,000 rounds 23.5 up to 24 and prints "2.4 mbps". A bitrate of 640,000
     * prints "640 kbps". A bitrate of 999,600 stays under the threshold and prints "1000 kbps".
     * ExoPlayer's -1 for an unknown bitrate prints "0 kbps".
     */
    private fun formatBitrate(bitrate: Int): String {
        val rate = bitrate.toFloat()
        //value >= 1 Mb/s
        return if (rate >= 1_000_000f) {
            String.format(Locale.getDefault(), "%.1f mbps", Math.round(rate / 100_000f).toDouble() / 10)
        } else {
            String.format(Locale.getDefault(), "%d kbps", Math.round(rate / 1_000f))
        }
    }

    private fun subscribeInfoViews() {
        // Disposes any earlier subscription first, so repeated attachView calls do not stack
        // subscriptions. Null emissions are ignored.
        infoViewsSubscription?.dispose()
        infoViewsSubscription = appPrefs.videoStatsEnabledObservable()
            .subscribeOn(SchedulerProvider.ioScheduler)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe { isVisible -> if (isVisible != null) { view?.setInfoViewsVisible(isVisible) } }
    }

    private fun updateTopRightText(status: String) {
        // The DRM capabilities are read again on every event rather than cached.
        val topRightText =
            versionAndLocaleTag + "\n" + status + "\n" + "HDCP-Level: " + localDrmCapabilitiesProvider.capabilities.maxHdcpLevel +
                "\n" + "Widevine Security: " + localDrmCapabilitiesProvider.capabilities.drmLevel
        view?.setTopRightText(topRightText)
    }

    override fun onPrepared() {
        updateTopRightText("prepared")
    }

    override fun onBuffering() {
        updateTopRightText("buffering")
    }

    override fun onPlay() {
        updateTopRightText("playing")
    }

    override fun onPaused() {
        updateTopRightText("paused")
    }

    override fun onEnded() {
        updateTopRightText("finished")
    }

    override fun onSeekCompleted() {
        updateTopRightText("seek completed")
    }

    override fun onVolumeChanged(volume: Int) {
        updateTopRightText("volume changed ($volume)")
    }

    override fun onReady() {
        updateTopRightText("ready")
    }

    override fun onStreamFormatChanged(streamType: StreamType, format: Format) {
        val topLeftText = "id: ${format.id}, bitrate: ${formatBitrate(format.bitrate)}, v-resolution: ${format.height}"
        view?.setTopLeftText(topLeftText + "\n" + streamType.name)
    }

    fun onAvailableBitrates(bitrates: List<Float>) {
    }

    fun attachView(view: InfoOverlayView) {
        this.view = view
        subscribeInfoViews()
    }

    fun detachView() {
        view = null
        infoViewsSubscription?.dispose()
    }

    fun clearTopLeftText() {
        view?.setTopLeftText("")
    }

    fun registerWith(playerControl: Player2) {
        playerControl.addListener(this)
    }

    interface InfoOverlayView {
        fun setInfoViewsVisible(visible: Boolean)
        fun setTopLeftText(text: CharSequence)
        fun setTopRightText(text: CharSequence)
    }
}
