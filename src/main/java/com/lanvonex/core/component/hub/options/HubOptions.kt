package com.lanvonex.core.component.hub.options

import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort

data class HubOptions(
    val availableFilters: List<HubFilter> = emptyList(),
    val activeFilters: ActiveFilters = ActiveFilters(),
    val availableSortings: List<HubSort> = emptyList(),
    var activeSort: String? = null,
    val editable: Boolean = false,
    val totalCount: Int = 0
) {

    /**
     * Filters or sortings give SORT, and editable adds EDIT. For example, editable with no options
     * gives EDIT.
     */
    val mode: HubOptionsMode
        get() {
            return when {
                !hasOptions() && !editable -> HubOptionsMode.NONE
                hasOptions() && editable -> HubOptionsMode.EDIT_AND_SORT
                editable -> HubOptionsMode.EDIT
                else -> HubOptionsMode.SORT
            }
        }

    private fun hasOptions() = availableFilters.isNotEmpty() || availableSortings.isNotEmpty()
}
