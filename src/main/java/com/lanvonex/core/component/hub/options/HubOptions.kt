/*
 * Bundles the filters and sortings a hub offers with the current choices, and derives from them
 * which options view to show.
 */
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

    val mode: OptionsViewState
        get() {
            // Checked in order: no options and not editable gives NONE; options plus editable
            // gives EDIT_AND_SORT; editable alone gives EDIT; options alone gives SORT.
            return when {
                !hasOptions() && !editable -> OptionsViewState.NONE
                hasOptions() && editable -> OptionsViewState.EDIT_AND_SORT
                editable -> OptionsViewState.EDIT
                else -> OptionsViewState.SORT
            }
        }

    private fun hasOptions() = availableFilters.isNotEmpty() || availableSortings.isNotEmpty()
}
