/*
 * Shows a small detail fragment and a side ad next to the player, with visibility decided from one
 * immutable LayoutState. Every input goes through updateLayoutState: ad start or end, fullscreen,
 * cast route changes, playback reset and the layout setting. That method rebuilds the state with
 * the current playable and returns false when nothing changed, so repeated events do no work. On a
 * change, updateVisibility picks a fragment by playable type and loadAd fetches a fresh ad.
 * Listeners are added in onStart and removed in onDestroy, and the ad view follows pause, resume
 * and stop.
 */
package com.lanvonex.mobile.components.detail

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import app.rx.schedulers.RxSchedulers
import app.content.PublisherAdController
import app.content.TvSideAdStyle
import app.ads.AdRepository
import app.base.lifecycle.BaseLifecycleView
import app.player.source.Playable
import app.storage2.SessionManager
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.player.types.AvodPlayableData
import com.lanvonex.core.player.types.LivePlayableData
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.core.player.types.TimeshiftPlayerType
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.zapi.WatchManager
import com.lanvonex.mobile.cast.CastManager
import io.reactivex.functions.Consumer
import net.appmodule.osnatelTV.R

class MiniDetailPresenter (
        private val resources: Resources,
        private val watchManager: WatchManager,
        private val miniDetailRepository: MiniDetailRepository,
        private val sessionPrefs: SessionManager,
        private val publisherAdViewBuilder: javax.inject.Provider<PublisherAdController>,
        private val adsRepository: AdRepository,
        private val easycastManager: CastManager,
        private val detailsFragmentFactory: DetailFragmentFactory
) : BaseLifecycleView<MiniDetailPresenter.MiniDetailView>(),
        WatchManager.ViewListener,
        CastManager.CastDeviceListener {

    /**
     * The ad currently loading or attached; each successful fetch replaces it and hideAd clears
     * it.
     */
    private var adView: com.google.android.gms.ads.doubleclick.PublisherAdView? = null

    /**
     * Each is disposed before a new request, so a late result from an older request cannot
     * overwrite a newer one.
     */
    private var adDisposable: io.reactivex.disposables.Disposable? = null
    private var programDisposable: io.reactivex.disposables.Disposable? = null

    private fun showAvodFragment(video: AvodVideo) {
        val fragment = detailsFragmentFactory.createAvodFragment(video, 0)
        view?.showFragment(fragment)
        view?.setVisibility(View.VISIBLE)
    }

    private fun showChannelFragment(cid: String?, itemId: Long) {
        // A null or blank cid, or an itemId of 0 or less, yields no fragment, so the panel is
        // cleared and hidden instead.
        val fragment = if (cid != null && !cid.isBlank() && itemId > 0) detailsFragmentFactory.createChannelFragment(cid, itemId, 0) else null
        if(fragment != null) {
            view?.showFragment(fragment)
            view?.setVisibility(View.VISIBLE)
        }else{
            hideMiniDetails()
        }
    }

    private fun loadAd() {
        // No ad while one is already playing, when nothing plays, when the layout disallows mini
        // details, or when the session forbids ads. In each of these cases any earlier ad is
        // removed.
        if (layoutState.adPlaying || layoutState.playable == null || !layoutState.layoutAllowsMiniDetails || !sessionPrefs!!.isAdsAllowed()) {
            hideAd()
            return
        }
        adDisposable?.dispose()
        // The playable's url keys the ad request. A failed fetch is ignored, so any ad already
        // shown stays.
        adDisposable = adsRepository!!.fetchTvSideAd(layoutState.playable?.url)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(Consumer<AdResponse> { adResponse ->
                    hideAd()
                    // The new view is only added to the layout once adListener reports it loaded.
                    adView = publisherAdViewBuilder!!.get()
                            .setAdListener(adListener)
                            .setVisibilityFlags(false, false)
                            .prepareAdView(TvSideAdStyle, adResponse)
                }, Consumer<Throwable> { })
    }

    private fun updateVisibility() {
        // Keeps the current fragment when nothing plays but one is still shown, as happens while
        // casting, where the playable is forced to null.
        if (isMiniDetailsBlocked()) {
            return
        }
        val playable = layoutState.playable
        if (layoutState.layoutAllowsMiniDetails && !layoutState.isFullscreen && playable != null) {
            loadPlayableDetails(playable)
        } else {
            view?.clearFragment()
            view?.setVisibility(View.GONE)
        }
    }


    private fun loadPlayableDetails(playable: Playable) {
        when (playable) {
            is ReplayPlayable -> {
                // Replay and recording pass the playable's url as the channel id, together with
                // the program id they carry.
                showChannelFragment(playable.url, playable.programInfo.programId)
            }
            is RecordingPlayable -> {
                showChannelFragment(playable.url, playable.recordingInfo.programId)
            }
            is AvodPlayableData -> {
                showAvodFragment(playable.avodVideo)
            }
            is LivePlayableData, is TimeshiftPlayerType -> {
                programDisposable?.dispose()
                // Live and timeshift carry no program id, so the current EPG program for the url
                // is looked up. A playable without a url leaves the panel as it is; a lookup error
                // hides it.
                val url = playable.url ?: return
                programDisposable = miniDetailRepository!!
                        .getNowProgram(url)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(Consumer<ProgramInfo> { program ->
                            showChannelFragment(program.cid, program.programId)
                        }, Consumer<Throwable> { hideMiniDetails() })
            }
            else -> {
                hideMiniDetails()
            }
        }
    }

    private fun hideMiniDetails() {
        view?.clearFragment()
        view?.setVisibility(View.GONE)
    }

    private fun isMiniDetailsBlocked(): Boolean {
        // Blocked only with an attached view, no playable and a fragment still shown.
        return if (view == null) false else layoutState.playable == null && view!!.isFragmentShown()
    }


    private fun hideAd() {
        // The ad view is destroyed before removal, and ad visibility is set to GONE even when no
        // ad existed.
        if (adView != null) {
            adView!!.destroy()
            view?.removeAdView(adView!!)
        }
        adView = null
        view?.setAdViewVisibility(View.GONE)
    }

    fun onAdStarted() {
        // Marking the ad as playing makes loadAd hide the side ad.
        if (!updateLayoutState(adPlaying = true)) return
        loadAd()
    }

    fun onAdFinished() {
        if (!updateLayoutState(adPlaying = false)) return
        // Content is back after the ad, so the details and a new side ad are reloaded.
        updateVisibility()
        loadAd()
    }

    fun setFullscreen(isFullscreen: Boolean) {
        if (!updateLayoutState(isFullscreen = isFullscreen)) return
        updateVisibility()
    }

    override fun onPlayableChanged() {
        // do nothing
    }

    override fun onPlayableReset() {
        // Called with no arguments only to pick up the new playable from watchManager.
        if (!updateLayoutState()) return

        updateVisibility()
        loadAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        watchManager!!.removeListener(this)
        easycastManager!!.removeListener(this)
    }

    /**
     * Shared by every ad view built in loadAd; it reads adView when called, so it always acts on
     * the current view.
     */
    val adListener = object : com.google.android.gms.ads.AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
           hideAd()
        }

        override fun onAdLoaded() {
            if (adView != null && view != null) {
                view!!.setAdViewVisibility(View.VISIBLE)
                // Avoids adding the same view a second time if it loads again while attached.
                if (adView!!.getParent() == null) {
                    view!!.addAdView(adView!!)
                }
            }
        }
    }

    private fun updateLayoutState(
            layoutAllowsMiniDetails: Boolean? = null,
            isFullscreen: Boolean? = null,
            adPlaying: Boolean? = null,
            isCasting: Boolean? = null
    ): Boolean {
        // Example: isCasting true makes playable null whatever watchManager holds, so starting a
        // cast changes the state even if nothing else did.
        val newState = LayoutState(
                layoutAllowsMiniDetails ?: layoutState.layoutAllowsMiniDetails,
                isFullscreen ?: layoutState.isFullscreen,
                adPlaying ?: layoutState.adPlaying,
                isCasting ?: layoutState.isCasting,
                if (isCasting ?: layoutState.isCasting) null else watchManager!!.getPlayable()
        )
        // Data class equality compares all five fields, playable included.
        if (newState == layoutState) {
            return false
        }
        layoutState = newState
        return true
    }

    override fun onRoutesChanged(routes: MutableList<androidx.mediarouter.media.MediaRouter.RouteInfo>) {
        // The casting flag is true whenever the selected route is not the default one.
        if (!updateLayoutState(isCasting = !easycastManager!!.isSelectedRouteDefault())) return
        updateVisibility()
        loadAd()
    }

    override fun onRoutesAdded(routes: MutableList<androidx.mediarouter.media.MediaRouter.RouteInfo>) {
        // do nothing
    }

    override fun onStart() {
        super.onStart()
        // Removal happens in onDestroy, not onStop, so events keep arriving between stop and
        // destroy.
        watchManager!!.addListener(this)
        easycastManager!!.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        if (adView != null) {
            adView!!.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (adView != null) {
            adView!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (adView != null) {
            adView!!.resume()
        }
    }

    fun applyMiniDetailsSetting() {
        // The flag comes from a boolean resource, so it can differ by device configuration.
        if (!updateLayoutState(layoutAllowsMiniDetails = resources.getBoolean(R.bool.showMiniDetails))) {
            return
        }

        updateVisibility()
        loadAd()
    }

    interface MiniDetailView {
        fun setVisibility(visibility: Int)
        fun setAdViewVisibility(visibility: Int)
        fun addAdView(view: com.google.android.gms.ads.doubleclick.PublisherAdView)
        fun removeAdView(view: com.google.android.gms.ads.doubleclick.PublisherAdView)
        fun clearFragment()
        fun showFragment(fragment: Fragment)
        fun isFragmentShown():Boolean
    }

    /**
     * Immutable snapshot, compared whole in updateLayoutState to skip updates that change nothing.
     */
    data class LayoutState(
            val layoutAllowsMiniDetails: Boolean,
            val isFullscreen: Boolean,
            val adPlaying: Boolean,
            val isCasting: Boolean,
            val playable: Playable?
    )

    /**
     * Starts with mini details disallowed and no playable, so the panel stays hidden until
     * applyMiniDetailsSetting or another event updates it.
     */
    private var layoutState: LayoutState = LayoutState(false, false, false, false, null)
}
