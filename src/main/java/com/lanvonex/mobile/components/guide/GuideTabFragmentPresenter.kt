/*
 * Decides when the guide banner is shown and whether the now button is visible. updateAds does
 * nothing unless the session allows ads. It shows a banner on the tablet grid or in portrait, and
 * otherwise asks the view to remove ads. The first fetched ad is cached in latestAd and reused on
 * later updates without fetching again. The fetch subscription is kept so a new fetch or clear()
 * can dispose it.
 */
package com.lanvonex.mobile.components.guide

import android.view.View
import app.rx.schedulers.RxSchedulers
import app.ads.DeviceType
import app.ads.GuideAd
import app.ads.GuideAdRepository
import app.base.lifecycle.BaseLifecycleView
import app.storage2.SessionManager
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable

class GuideTabFragmentPresenter(private val guideAdsUseCase: GuideAdRepository,
                                private val sessionPrefs: SessionManager
) : BaseLifecycleView<GuideTabFragmentPresenter.GuideTabView>() {

    interface GuideTabView {
        fun showAd(adResponse: AdResponse)
        fun setNowButtonVisibility(visibility: Int)
        fun removeAds()
    }

    private var adsDisposable: Disposable? = null
    /**
     * Once set by loadAds, this ad is reused by every later updateAds call; nothing here resets
     * it.
     */
    private var latestAd: GuideAd? = null
    private var showNowButton = false

    override fun clear() {
        super<BaseLifecycleView>.clear()
        adsDisposable?.dispose()
    }

    /**
     * Example: a phone in landscape (gridIsVisible false, isPortrait false) removes ads; a phone
     * in portrait with a cached ad shows it again immediately; without a cache it fetches.
     */
    fun updateAds(gridIsVisible: Boolean, isPortrait: Boolean) {
        if(!sessionPrefs.isAdsAllowed) {
            return
        }
        if (gridIsVisible || isPortrait) {
            latestAd?.ad?.let { view?.showAd(it) } ?: loadAds(gridIsVisible)
        } else {
            view?.removeAds()
        }
    }

    /**
     * Disposes any earlier request so only one fetch is pending; the device type follows
     * gridIsVisible, and the result is delivered on the main thread before being cached and shown.
     */
    private fun loadAds(gridIsVisible: Boolean) {
        adsDisposable?.dispose()
        val type = if (gridIsVisible) DeviceType.TABLET else DeviceType.PHONE
        adsDisposable = guideAdsUseCase.fetchGuideAd(type)
                .observeOn(RxSchedulers.mainThread())
                .subscribeWithErrorLog {
                    latestAd = it
                    view?.showAd(it.ad)
                }
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its layout space when hidden.
     */
    fun setShowNowButton(show: Boolean) {
        this.showNowButton = show
        view?.setNowButtonVisibility(if (showNowButton) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Tab 0 shows the button only if the flag is set, and tab 1 always hides it; tab 0 with the
     * flag off, or any other position, leaves visibility as it was.
     */
    fun onTabSelected(position: Int) {
        view?.run {
            if (position == 0 && showNowButton) {
                setNowButtonVisibility(View.VISIBLE)
            }
            if (position == 1) {
                setNowButtonVisibility(View.INVISIBLE)
            }
        }
    }
}
