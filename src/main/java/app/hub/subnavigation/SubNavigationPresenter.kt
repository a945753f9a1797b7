/*
 * Loads the tabs for one sub-navigation id, tracks show and tab-click events, and keeps the
 * selected index in the shared tabs state. Fetching runs on the io scheduler and delivers on the
 * main thread. A repeated id is ignored, and a new id disposes the prior fetch. Selecting a tab
 * re-renders the state at once but reports the selection to the view through the timer callback.
 */
package app.hub.subnavigation

import app.rx.schedulers.RxSchedulers
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable

class SubNavigationPresenter(
	private val subNavigationRepository: SubNavigationRepository,
	private val delaySelectionTimer: RecallTimer,
	private val trackingHelper: TrackingDispatcher,
) : SubNavigationBasePresenter<HubItemSubNavigationTab>() {

	/**
	 * Set before fetching, so a duplicate call during a fetch also returns early.
	 */
	private var subNavigationPublicId: String? = null
	private var disposable: Disposable? = null

	override fun clear() {
		super.clear()
		delaySelectionTimer.cancel()
		disposable?.dispose()
	}

	fun loadSubNavigationTabs(
		subNavigationPublicId: String,
		selectFirstNavigationTabOnLoad: Boolean,
	) {
		if (this.subNavigationPublicId == subNavigationPublicId) return

		this.subNavigationPublicId = subNavigationPublicId
		disposable?.dispose()
		disposable = subNavigationRepository.fetchSubNavigationTabs(subNavigationPublicId)
			.subscribeOn(RxSchedulers.ioScheduler())
			.observeOn(RxSchedulers.mainThread())
			.doOnSuccess {
				trackingHelper.trackEvent(
					screen = null, screenVariable = null, Tracking.Feature.TAB_NAVIGATION,
					Tracking.Event.SHOW, subNavigationPublicId
				)
			}
			.subscribeWithErrorLog { subNavigationTabs ->
				if (selectFirstNavigationTabOnLoad) {
					// Index -1 makes selectTab find no old tab, so the first selection is not
					// tracked as a click and always goes through.
					updateTabsState(subNavigationTabs, -1)
					subNavigationTabs.firstOrNull()?.apply { selectTab(this) }
				} else {
					// Yields 0 for a non-empty list and -1 for an empty one.
					val selectedIndex = subNavigationTabs.firstOrNull()?.let { subNavigationTabs.indexOf(it) } ?: -1
					updateTabsState(subNavigationTabs, selectedIndex)
				}
			}
	}

	fun selectTab(selectedSubNavigationTab: HubItemSubNavigationTab) {
		val subNavigationTabs = tabsState.subNavigationTabs
		// getOrNull turns -1 or an out-of-range index into null.
		val oldSelectedTab = subNavigationTabs.getOrNull(tabsState.selectedIndex)
		if (oldSelectedTab == selectedSubNavigationTab) return

		if (oldSelectedTab != null) {
			// track the click only when another tab was selected before
			trackingHelper.trackEvent(
				screen = null, screenVariable = null, Tracking.Feature.TAB_NAVIGATION,
				Tracking.Event.CLICK_TAB, selectedSubNavigationTab.contentId
			)
		}
		// If the tab is not in the list, this is -1: nothing shows as selected, but the view still
		// gets the callback.
		val indexOfSelectedSubNavigationTab = subNavigationTabs.indexOf(selectedSubNavigationTab)
		updateTabsState(subNavigationTabs, indexOfSelectedSubNavigationTab)

		// Hand the selection to the view through the timer
		val timerCallback: RecallTimer.TimerCallback = object : RecallTimer.TimerCallback {
			override fun onTimeout() {
				view?.onTabSelected(selectedSubNavigationTab)
			}
		}
		// Zero delay still routes through the timer, and clear cancels a pending callback.
		delaySelectionTimer.schedule(0, timerCallback)
	}

	fun updateTabsState(
		subNavigationTabs: List<HubItemSubNavigationTab>,
		selectedIndex: Int,
	) {
		val state = SubNavigationTabsState(subNavigationTabs, selectedIndex)
		// Data-class equality skips re-rendering when both the list and the index are unchanged.
		if (state == tabsState) return

		tabsState = state
		view?.renderTabsState(tabsState)
	}
}
