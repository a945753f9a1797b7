/*
 * Holds the tab list and selected index for a sub-navigation view and renders them as soon as a
 * view is set, so a late view still sees the latest tabs.
 */
package app.hub.subnavigation

import app.base.lifecycle.BaseLifecycleView

open class SubNavigationBasePresenter<T : Any> : BaseLifecycleView<SubNavigationView2<T>>() {

	/**
	 * Starts with no tabs and index -1, meaning nothing is selected.
	 */
	var tabsState: SubNavigationTabsState<T> = SubNavigationTabsState(emptyList(), -1)

	override fun setView(view: SubNavigationView2<T>) {
		super.setView(view)
		view.renderTabsState(tabsState)
	}
}
