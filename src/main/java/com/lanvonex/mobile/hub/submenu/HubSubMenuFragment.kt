/*
 * Hosts the hub's sub-navigation tabs and content-type toggle switch, wiring each view to its
 * injected presenter and relaying page presenter callbacks to the parent fragment through
 * Listener. Tab selections flow from SubNavigationView to hubSubMenuPresenter. Its answers come
 * back as showHubPage, showHubContent, showContent or showEmptyState and are passed upward. The
 * parent must be a HubFragment for injection and must implement Listener. The listener lives from
 * onAttach to onDetach, and the presenter is attached from onViewCreated to onDestroyView.
 */
package com.lanvonex.mobile.hub.submenu

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.ViewIds
import app.di.component.FragmentInjector
import app.hub.HubPageViewState
import app.hub.page.HubPagePresenter
import app.hub.page.HubPageView
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentType
import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.components.hub.subnavigation.SubNavigationView
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchView
import com.lanvonex.mobile.components.hub.toggle.ToggleSwitchViewSelectionListener
import com.lanvonex.mobile.hub.HubFragment
import app.base.core.fragment.AnalyticsTracker
import app.hub.subnavigation.SubNavigationPresenter
import app.hub.subnavigation.TabSelectionView
import javax.inject.Inject
import net.appmodule.osnatelTV.R

class HubSubMenuFragment :
    AnalyticsTracker(),
    HubPageView,
    TabSelectionView<HubItemSubNavigationTab>,
    ToggleSwitchViewSelectionListener {

    @Inject
    lateinit var hubSubMenuPresenter: HubPagePresenter

    @Inject
    lateinit var hubItemSubNavigationViewPresenter: SubNavigationPresenter

    @Inject
    lateinit var hubToggleSwitchPresenter: HubToggleSwitchPresenter

    override fun getTrackingObject(): Tracking.TrackingObject? {
        return null
    }

    /**
     * Casts the parent to HubFragment and injects through its hub component, so the cast throws if
     * this fragment is not nested in one.
     */
    override fun injectDependencies() {
        (parentFragment as HubFragment).hubComponent.injectHubSubMenu(this)
    }

    override fun inject(fragmentComponent: FragmentInjector) {
        // Injection goes through the parent hub fragment's component in injectComponent()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sub_menu
    }

    /**
     * Null before onAttach and after onDetach; every forward uses a safe call, so presenter
     * callbacks outside that window are silently dropped.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onSubNavigationHidden()

        fun onSubNavigationShown()

        fun onHubPageSelected(hubPage: HubPageViewState)

        fun onHubContentChanged(hubContent: HubContent)

        fun onHubContentTypeSelected(type: HubContentType)
    }

    fun pausePresenter() {
        hubSubMenuPresenter.onResume()
    }

    override fun showHubPage(hubPage: HubPageViewState) {
        listener?.onHubPageSelected(hubPage)
    }

    /**
     * Needs the view to exist, since requireView throws before the view is created and after it is
     * destroyed; selectSubNavigation has the same limit.
     */
    override fun showTitle(subNavigationId: String, animated: Boolean) {
        requireView().findViewById<SubNavigationView>(ViewIds.subNavigationView).selectSubNavigation(
            subNavigationId,
            animated
        )
    }

    /**
     * Makes the view visible before the parent is told, whereas showEmptyState notifies first and
     * then sets GONE, which also takes the view out of layout.
     */
    override fun showContent() {
        requireView().findViewById<SubNavigationView>(ViewIds.subNavigationView).run {
            visibility = View.VISIBLE
        }
        listener?.onSubNavigationShown()
    }

    /**
     * Loading is signalled by showing the toggle switch, and hideLoading hides it again.
     */
    override fun showLoading() {
        requireView().findViewById<HubToggleSwitchView>(ViewIds.hubToggleSwitchView).show()
    }

    override fun hideLoading() {
        requireView().findViewById<HubToggleSwitchView>(ViewIds.hubToggleSwitchView).hide()
    }

    override fun onContentTypeSelected(type: HubContentType) {
        listener?.onHubContentTypeSelected(type)
    }

    fun selectSubNavigation(subNavigationId: String) {
        requireView().findViewById<SubNavigationView>(ViewIds.subNavigationView)
            .selectSubNavigation(subNavigationId, false)
    }

    override fun showHubContent(hubContent: HubContent) {
        listener?.onHubContentChanged(hubContent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with an exception unless the parent fragment implements Listener.
        listener = parentFragment as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching when the view is destroyed stops the presenter from calling view methods that
        // use requireView after that point.
        hubSubMenuPresenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Presenters are set on both views before this fragment becomes their selection listener. The
     * page presenter is attached last, so any callback that attaching triggers finds both views
     * already wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SubNavigationView>(ViewIds.subNavigationView).also {
            it.setSubNavigationPresenter(hubItemSubNavigationViewPresenter)
        }
        requireView().findViewById<HubToggleSwitchView>(ViewIds.hubToggleSwitchView).also {
            it.setPresenter(hubToggleSwitchPresenter)
        }
        requireView().findViewById<SubNavigationView>(ViewIds.subNavigationView).run {
            subNavigationTabSelectionListener = this@HubSubMenuFragment
        }
        requireView().findViewById<HubToggleSwitchView>(ViewIds.hubToggleSwitchView).run {
            toggleSwitchViewSelectionListener = this@HubSubMenuFragment
        }
        hubSubMenuPresenter.attachView(this)
    }

    /**
     * A tab picked in SubNavigationView reaches the page presenter here, and its answer returns
     * through the HubPageView methods above.
     */
    override fun onTabSelected(subNavigationTab: HubItemSubNavigationTab) {
        hubSubMenuPresenter.setSubNavigationTab(subNavigationTab)
    }

    override fun showEmptyState() {
        listener?.onSubNavigationHidden()
        requireView().findViewById<SubNavigationView>(ViewIds.subNavigationView).visibility = View.GONE
    }

    fun resumePresenter() {
        hubSubMenuPresenter.startBatchRemoval()
    }

    companion object {
        /**
         * The tag is the class's simple name, and create returns a new instance with no arguments.
         */
        private val TAG = HubSubMenuFragment::class.java.simpleName
        val tag: String
            get() {
                return TAG
            }

        fun create(): HubSubMenuFragment {
            return HubSubMenuFragment()
        }
    }
}
