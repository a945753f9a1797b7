/*
 * Shows a hub item's sub-navigation as a row of tabs and routes taps through a presenter.
 * setSubNavigationPresenter stores the presenter and registers this view with it.
 * selectSubNavigation asks the presenter to load tabs, and the presenter pushes them back through
 * renderTabsState. A tapped tab's tag goes to presenter.selectTab, and the presenter's
 * onTabSelected callback is passed on to the outside listener. Detaching from the window clears
 * the presenter and drops the listener.
 */
package com.lanvonex.mobile.components.hub.subnavigation

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.lanvonex.core.model.HubItemSubNavigationTab
import app.hub.subnavigation.SubNavigationPresenter
import app.hub.subnavigation.SubNavigationTabsState
import app.hub.subnavigation.SubNavigationView2
import app.hub.subnavigation.TabSelectionView

class SubNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), SubNavigationView2<HubItemSubNavigationTab> {

    /**
     * Set only through setSubNavigationPresenter; because it is lateinit, any tab selection, load
     * or detach before that call throws.
     */
    lateinit var hubItemSubNavigationViewPresenter: SubNavigationPresenter

    var subNavigationTabSelectionListener: TabSelectionView<HubItemSubNavigationTab>? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabUnselected(tab: Tab) {
                // No op
            }

            override fun onTabSelected(tab: Tab) {
                val selectedTab: Any? = tab.tag
                // Tags that are not a HubItemSubNavigationTab, such as the untagged tab added at
                // the end of renderTabsState, are ignored.
                if (selectedTab is HubItemSubNavigationTab) {
                    hubItemSubNavigationViewPresenter.selectTab(selectedTab)
                }
            }

            override fun onTabReselected(tab: Tab) {
                // No op
            }
        })
    }

    override fun renderTabsState(subNavigationTabsState: SubNavigationTabsState<HubItemSubNavigationTab>) {
        // Every render rebuilds the row from scratch, so tabs do not pile up across calls.
        removeAllTabs()

        val subNavigationTabs = subNavigationTabsState.subNavigationTabs

        visibility = if (subNavigationTabs.isEmpty()) GONE else VISIBLE

        // Adding a tab with the flag true selects it and fires the listener above. For example,
        // selectedIndex 1 over three tabs selects the second, while an index outside 0 to 2
        // selects none.
        subNavigationTabs.forEachIndexed { index, subNavigationTab ->
            addTab(
                newTab()
                    .apply {
                        text = subNavigationTab.title
                        tag = subNavigationTab
                    },
                subNavigationTabsState.selectedIndex == index
            )
        }

        addTab(
            newTab(),
            false
        )
    }

    fun selectSubNavigation(subNavigationPublicId: String, refresh: Boolean) {
        hubItemSubNavigationViewPresenter.loadSubNavigationTabs(subNavigationPublicId, refresh)
    }

    override fun onTabSelected(subNavigationTab: HubItemSubNavigationTab) {
        subNavigationTabSelectionListener?.onTabSelected(subNavigationTab)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hubItemSubNavigationViewPresenter.clear()
        subNavigationTabSelectionListener = null
    }

    fun setSubNavigationPresenter(hubItemSubNavigationViewPresenter: SubNavigationPresenter) {
        this.hubItemSubNavigationViewPresenter = hubItemSubNavigationViewPresenter
        hubItemSubNavigationViewPresenter.setView(this)
    }
}
