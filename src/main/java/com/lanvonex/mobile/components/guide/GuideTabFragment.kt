/*
 * Hosts the guide screen as a two-tab container (all channels, then favourites) with an ad banner
 * area and a floating "now" button. In onAttach the fragment registers itself as the presenter's
 * view and reports the current orientation. The presenter then calls back into showAd, removeAds
 * and setNowButtonVisibility. Clicks on the now button go to whichever tab fragment is current, if
 * it implements NowButtonListener. Tab changes also go to the presenter, and onDetach clears the
 * presenter so its pending ad request is disposed.
 */
package com.lanvonex.mobile.components.guide

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.base.PlayerLifecycleListener
import app.base.ViewIds
import app.content.MobileBannerAdStyle
import app.content.PublisherAdController
import app.di.component.FragmentInjector
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.components.common.BaseTabFragment
import com.lanvonex.mobile.components.common.tabs.TabItem
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject
import javax.inject.Provider
import net.appmodule.osnatelTV.R

class GuideTabFragment : BaseTabFragment(), GuideTabFragmentPresenter.GuideTabView {

    /**
     * A controller is taken from this provider on each showAd call rather than being held in a
     * field.
     */
    @Inject
    lateinit var publisherAdViewBuilderProvider: Provider<PublisherAdController>

    @Inject
    lateinit var guideTabFragmentPresenter: GuideTabFragmentPresenter

    /**
     * Stays null until the first applyOrientation call, and then holds the last orientation sent
     * to the presenter so that repeated configuration changes with the same orientation do not
     * trigger another ad update.
     */
    private var lastOrientation: Int? = null

    /**
     * The current tab fragment implements this to react to the now button; the safe cast in
     * onCreateView means tabs that don't implement it silently ignore the click.
     */
    interface NowButtonListener {
        fun onNowButtonClicked()
    }

    companion object {
        fun newInstance(): GuideTabFragment {
            return GuideTabFragment()
        }
    }

    override fun getDrawerItem(): DrawerItem = DrawerItem.GUIDE

    override fun getLayoutResId(): Int = R.layout.fragment_tabs_with_ads

    override fun getDrawerPosition(): Int = R.string.guide

    override fun getPresenter(): PlayerLifecycleListener = guideTabFragmentPresenter

    override fun isSwipeEnabled(): Boolean = false

    /**
     * On the tablet UI this returns without touching the container, so any banner already shown
     * stays in place.
     */
    override fun removeAds() {
        if(isTabletUi()) {
            return
        }
        view?.findViewById<FrameLayout>(ViewIds.adContainer)?.destroyAdViews()
    }

    /**
     * Walks from the last child down to index 0 because removeView shifts the indices of later
     * children, and iterating backwards keeps each remaining index valid; children that are not
     * PublisherAdView are left untouched.
     */
    private fun FrameLayout.destroyAdViews() {
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i)
            if (view is PublisherAdView) {
                view.destroy()
                removeView(view)
            }
        }
    }

    private fun isTabletUi() = resources.getBoolean(R.bool.tablet_ui)

    /**
     * Any previous ad views are destroyed before the new one is added, so the container holds at
     * most one banner; if the fragment has no view yet, the ad view is prepared but never added.
     */
    override fun showAd(adResponse: AdResponse) {
        val publisherAdController = publisherAdViewBuilderProvider.get().apply {
            setVisibilityFlags(true, false)
        }

        val adView = publisherAdController.prepareAdView(MobileBannerAdStyle, adResponse)
        view?.findViewById<FrameLayout>(ViewIds.adContainer)?.apply {
            destroyAdViews()
            addView(adView)
        }
    }

    /**
     * setView must come before applyOrientation, because applyOrientation calls
     * presenter.updateAds, which calls back through the presenter's view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        guideTabFragmentPresenter.setView(this)
        applyOrientation(resources.configuration.orientation)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation)
    }

    /**
     * The now button is only added when the base class returned a view; the click listener then
     * finds it by ViewIds.nowButton in that same view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            addNowButton(inflater, container, view)
        }
        view?.apply {
            findViewById<Button>(ViewIds.nowButton)?.setOnClickListener {
                (currentFragment as? NowButtonListener)?.onNowButtonClicked()
            }
        }
        return view
    }

    /**
     * Inflates with the container so layout params are generated, but does not attach; those
     * params are copied into CoordinatorLayout params so the button can be anchored bottom-end.
     * The layout must contain ViewIds.coordinatorLayout.
     */
    private fun addNowButton(
        inflater: LayoutInflater,
        container: ViewGroup?,
        view: View
    ) {

        val nowButtonView = inflater.inflate(R.layout.guide_fragment_now_button_layout, container, false)
        val nowButtonOldParams = nowButtonView.layoutParams
        val nowButtonParams = CoordinatorLayout.LayoutParams(nowButtonOldParams)
        nowButtonParams.gravity = Gravity.END or Gravity.BOTTOM
        view.findViewById<CoordinatorLayout>(ViewIds.coordinatorLayout).addView(nowButtonView, nowButtonParams)
    }

    /**
     * clear() on the presenter disposes any in-flight ad request.
     */
    override fun onDetach() {
        super.onDetach()
        guideTabFragmentPresenter.clear()
    }

    /**
     * Example: the first call in portrait sees a null lastOrientation and updates; rotating to
     * landscape differs, so it updates again; a later change that stays landscape is skipped.
     */
    private fun applyOrientation(orientation: Int) {
        if (lastOrientation == null || orientation != lastOrientation) {
            lastOrientation = orientation
            guideTabFragmentPresenter.updateAds(gridIsVisible = isTabletUi(), isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT)
        }
    }

    /**
     * The list order fixes the tab positions, with 0 for all channels and 1 for favourites;
     * onTabSelected in the presenter and showChannelsPage both rely on it.
     */
    override fun createTabItems(): MutableList<TabItem> {
        return mutableListOf(GuideFragment.createAllChannelsTab(), GuideFavoritesFragment.createAllChannelsTab())
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        guideTabFragmentPresenter.onTabSelected(position)
    }

    override fun inject(fragmentComponent: FragmentInjector) = fragmentComponent.injectGuideItem(this)

    override fun getTrackingObject() = Tracking.Screen.GUIDE

    /** The empty favourites' button: back to all channels. */
    fun showChannelsPage() = selectTab(0)

    /**
     * Only the flag is stored in the presenter; the presenter decides the actual visibility and
     * calls setNowButtonVisibility.
     */
    fun setNowButtonVisible(visible: Boolean) {
        guideTabFragmentPresenter.setShowNowButton(visible)
    }

    /**
     * visibility is one of the View visibility constants chosen by the presenter.
     */
    override fun setNowButtonVisibility(visibility: Int) {
        view?.findViewById<Button>(ViewIds.nowButton)?.apply {
            this.visibility = visibility
        }
    }
}
