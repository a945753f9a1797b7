/*
 * Shows a hub's sort and filter options on an attached view and keeps the active filters in step
 * with user toggles. attachView and updateHubOptions both redraw from the stored HubOptions, so
 * the view reflects the most recent snapshot whichever call comes first. Filter toggles change the
 * ActiveFilters object inside that snapshot and then refresh the count display. Every view call
 * goes through getView() and is skipped when it returns null.
 */
package com.lanvonex.core.component.hub.options

import android.view.KeyEvent
import app.base.lifecycle.BaseLifecycleView
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort

class HubOptionsPresenter : BaseLifecycleView<HubOptionsPresenter.HubOptionsView>() {
    /**
     * Starts empty, so a view attached before any update gets hidden sorting and filter sections.
     */
    private var hubOptions = HubOptions()

    interface HubOptionsView {
        fun closeOptions()
        fun showSortings(sortings: List<HubSort?>, sort: String?)
        fun showFilters(filters: List<HubFilter>, activeFilters: ActiveFilters)
        fun updateFilterState(recordingFilter: String?, value: String?, selected: Boolean)
        fun setSort(sort: String?)
        fun clearFilterSelection()
        fun hideFilters()
        fun hideSortings()
        fun hideRecordingCount()
        fun showRecordingCount()
        fun setRecordingCount(count: Int)

        fun showEmptyState()
    }

    private fun refreshView() {
        getView()?.let { view ->
            if (hubOptions.availableSortings.isEmpty()) {
                view.hideSortings()
            } else {
                view.showSortings(hubOptions.availableSortings, hubOptions.activeSort)
            }

            if (hubOptions.availableFilters.isEmpty()) {
                view.hideFilters()
            } else {
                view.showFilters(hubOptions.availableFilters, hubOptions.activeFilters)
                // The count passed is the number of selected filter values across all parameters.
                updateRecordingCount(hubOptions.activeFilters.countFilterValues())
            }
        }
    }

    private fun updateRecordingCount(filteredRecordingCount: Int) {
        getView()?.let { view ->
            if (filteredRecordingCount > 0) {
                view.showRecordingCount()
                view.setRecordingCount(filteredRecordingCount)
            } else {
                view.hideRecordingCount()
                view.showEmptyState()
            }
        }
    }

    fun onSortSelected(sort: String) {
        getView()?.setSort(sort)
    }

    fun onFilterChanged(param: String, value: String, selected: Boolean) {
        getView()?.let { view ->
            view.updateFilterState(param, value, selected)
            if (selected) {
                hubOptions.activeFilters.addFilterValue(param, value)
            } else if (!selected) {
                hubOptions.activeFilters.removeFilterValue(param, value)
            }
            updateRecordingCount(hubOptions.activeFilters.countFilterValues())
        }
    }

    fun attachView(view: HubOptionsView) {
        setView(view)
        refreshView()
    }

    fun onClearAllClicked() {
        getView()?.clearFilterSelection()
    }

    fun updateHubOptions(hubOptions: HubOptions) {
        this.hubOptions = hubOptions
        refreshView()
    }

    fun handleKeyEvent(keyEvent: KeyEvent, keyCode: Int): Boolean {
        // Only a key-down of D-pad left closes the options and consumes the event; anything else
        // returns false so the caller can handle it.
        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            getView()?.closeOptions()
            return true
        }
        return false
    }
}
