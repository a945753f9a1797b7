/*
 * Shows a branding-day ad beside the video player while a set of layout conditions holds, and
 * removes it otherwise. Playback, configuration, branding and cast-route callbacks each merge one
 * change into LayoutState through updateLayoutState, and requestAd runs only when that call
 * reports a change. requestAd either fetches an ad, removes the current one and builds a new
 * PublisherAdView, or just removes the current one. Removal restores the constraints saved in
 * setView and waits one layout pass, and a loaded ad shrinks the player to make room.
 */
package app.ads

import android.content.res.Resources
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.base.lifecycle.BaseLifecycleView
import app.content.BrandingDayAdStyle
import app.content.PublisherAdController
import app.rx.schedulers.RxSchedulers
import app.storage2.SessionManager
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.zapi.WatchManager
import com.lanvonex.core.util.PixelConverter
import com.lanvonex.mobile.cast.CastManager
import io.reactivex.disposables.Disposable
import net.appmodule.osnatelTV.R

class VideoPlayerAdPresenter(
    private val resources: Resources,
    private val adsRepository: AdRepository,
    private val watchManager: WatchManager,
    private val sessionPrefs: SessionManager,
    private val adViewBuilderProvider: javax.inject.Provider<PublisherAdController>,
    private val pixelConverter: PixelConverter,
    private val easycastManager: CastManager
) : BaseLifecycleView<VideoPlayerAdPresenter.VideoPlayerAdView>(), CastManager.CastDeviceListener {
    private val tag = VideoPlayerAdPresenter::class.java.simpleName
    /**
     * Set by loadAd and cleared by destroyAdView; the load listener reads it when the ad arrives.
     */
    private var adView: PublisherAdView? = null
    private var adDisposable: Disposable? = null
    /**
     * All flags start false, so nothing is fetched until both playback and a branding orientation
     * have been reported.
     */
    private var layoutState = LayoutState(false, false, false, false, false)
    /**
     * Root constraints are saved in setView and re-applied on each ad removal, which undoes the
     * player shrink.
     */
    private val constraintSet = ConstraintSet()
    private val adListener = object : com.google.android.gms.ads.AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            destroyAdView()
        }

        override fun onAdLoaded() {
            view?.let { videoPlayerView ->
                videoPlayerView.getVideoPlayerRootLayout()?.let {

                    videoPlayerView.layoutAdView(adView, it.measuredWidth, it.measuredHeight)

                    // Shrink the player to 80% of the root height with a 16:9 ratio.
                    val newSet = ConstraintSet()
                    // Example: a root 1000 px tall gives an 800 px player, and width 0 lets the
                    // 16:9 ratio make it about 1422 px wide.
                    newSet.constrainHeight(R.id.fragment_vp_viewpager, (it.measuredHeight * 0.8f).toInt())
                    newSet.constrainWidth(R.id.fragment_vp_viewpager, 0)
                    newSet.setDimensionRatio(R.id.fragment_vp_viewpager, "16:9")
                    // ConstraintSet side constants: 3 is TOP, 2 is RIGHT and 0 is PARENT_ID, so
                    // the player is pinned to the parent's top and right.
                    newSet.connect(R.id.fragment_vp_viewpager, 3, 0, 3)
                    newSet.connect(R.id.fragment_vp_viewpager, 2, 0, 2)
                    newSet.applyTo(it)
                }
            }
        }
    }

    companion object

    interface VideoPlayerAdView {
        fun layoutAdView(adView: PublisherAdView?, width: Int, height: Int)
        fun getVideoPlayerRootLayout(): ConstraintLayout?
        fun isAdAllowed(): Boolean
        fun removeAd(adView: PublisherAdView)
    }

    override fun onDestroy() {
        super.onDestroy()
        easycastManager.removeListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        easycastManager.removeListener(this)
    }

    override fun setView(view: VideoPlayerAdView) {
        super.setView(view)
        constraintSet.clone(view.getVideoPlayerRootLayout())
    }

    override fun onStop() {
        super.onStop()
        adDisposable?.dispose()
        adView?.destroy()
    }

    /**
     * With isPlaying false, requestAd can only remove the ad, so this removes it if playback was
     * marked active.
     */
    fun refreshLayoutAd() {
        if (updateLayoutState(playing = false)) {
            requestAd()
        }
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    fun onPlaybackStarted() {
        if (updateLayoutState(playing = true)) {
            requestAd()
        }
    }

    fun onConfigurationChanged(isFullscreen: Boolean) {
        if (updateLayoutState(fullscreen = isFullscreen)) {
            requestAd()
        }
    }

    fun onLandscapeBrandingChanged() {
        if (updateLayoutState(
                landscapeAd = resources.getBoolean(R.bool.branding_day_landscape),
                portraitAd = resources.getBoolean(R.bool.branding_day_portrait)
            )
        ) {
            requestAd()
        }
    }

    fun onPlaybackPaused() {
        if (updateLayoutState(playing = false)) {
            requestAd()
        }
    }

    /**
     * Re-applies the saved constraints and runs [action] after the next layout pass.
     */
    private fun runAfterLayout(action: () -> Unit) {
        // With no root layout there is nothing to restore or wait for, so the action runs at once.
        val videoPlayerRootLayout = view?.getVideoPlayerRootLayout() ?: run {
            action()
            return
        }

        constraintSet.applyTo(videoPlayerRootLayout)
        videoPlayerRootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the action runs only once, after the
                // layout pass that applies the restored constraints.
                videoPlayerRootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }

    /**
     * A null argument keeps the current value. The merged state is stored, and true returned, only
     * when it differs, so repeated callbacks do nothing. Example: onPlaybackStarted while
     * isPlaying is already true returns false.
     */
    private fun updateLayoutState(
        landscapeAd: Boolean? = null,
        portraitAd: Boolean? = null,
        fullscreen: Boolean? = null,
        playing: Boolean? = null,
        casting: Boolean? = null
    ): Boolean {
        val newLayoutState = LayoutState(
            landscapeAd ?: layoutState.landscapeAd,
            portraitAd ?: layoutState.portraitAd,
            fullscreen ?: layoutState.isFullscreen,
            playing ?: layoutState.isPlaying,
            casting ?: layoutState.isCasting
        )

        if (newLayoutState == layoutState) return false

        layoutState = newLayoutState
        return true
    }

    private fun requestAd() {
        with(layoutState) {
            // A fetch needs ads allowed, no casting, no fullscreen, a branding orientation,
            // isPlaying set, and no playable playing on the watch manager; any other state removes
            // the ad.
            if (sessionPrefs.isAdsAllowed &&
                !isCasting && !isFullscreen && (landscapeAd || portraitAd) && isPlaying && isWatchStreamStopped()
            ) {
                // Drops an in-flight fetch so that only the latest response builds an ad.
                adDisposable?.dispose()
                adDisposable = adsRepository.fetchBrandingDayAd()
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe({ response ->
                        destroyAdView({ loadAd(response) })
                    }, { })

                return
            }
        }

        destroyAdView()
    }

    private fun isWatchStreamStopped() =
        watchManager.getPlayable() == null || !watchManager.getPlayable().isPlaying

    private fun loadAd(response: AdResponse) {
        // Gives up silently when the view or its root is gone, when the view refuses ads, or when
        // no orientation flag is still set.
        val videoPlayerView = view ?: return
        val videoPlayerRootLayout: ViewGroup = videoPlayerView.getVideoPlayerRootLayout() ?: return
        if (!videoPlayerView.isAdAllowed()) return

        val extras = hashMapOf<String, String>()
        when {
            // Landscape wins when both flags are set.
            layoutState.landscapeAd -> extras["orientation"] = "landscape"
            layoutState.portraitAd -> extras["orientation"] = "portrait"
            else -> return
        }

        // Sizes are measured after the saved constraints were restored, then converted to dp and
        // sent as targeting strings.
        extras["native_height"] = pixelConverter.toDp(videoPlayerRootLayout.measuredHeight).toString()
        extras["native_width"] = pixelConverter.toDp(videoPlayerRootLayout.measuredWidth).toString()

        adView = adViewBuilderProvider.get()
            .setAdListener(listener = adListener)
            .setVisibilityFlags(false, false)
            .setCustomTargeting(extras)
            .prepareAdView(BrandingDayAdStyle, response)
    }

    /**
     * onDestroyed runs at once when there is no ad; otherwise it runs after removal and one layout
     * pass.
     */
    private fun destroyAdView(onDestroyed: () -> Unit = {}) {
        val localAdView = adView ?: run {
            onDestroyed()
            return
        }

        localAdView.destroy()
        view?.removeAd(localAdView)
        runAfterLayout(onDestroyed)

        adView = null
    }

    data class LayoutState(
        val landscapeAd: Boolean,
        val portraitAd: Boolean,
        val isFullscreen: Boolean,
        val isPlaying: Boolean,
        val isCasting: Boolean
    )

    override fun onRoutesChanged(routeList: List<MediaRouter.RouteInfo?>?) {
        /**
         * Casting counts as active whenever the selected route isn't the default one.
         */
        if (updateLayoutState(casting = easycastManager.isSelectedRouteDefault().not())) {
            requestAd()
        }
    }

    override fun onRoutesAdded(routeList: List<MediaRouter.RouteInfo?>?) {
    }
}
