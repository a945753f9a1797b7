package com.lanvonex.core.model

/**
 * Filter entry.
 * Represents one filter item that can be selected in UI.
 *
 * @param label Human-readable name displayed to the user
 * @param param Query parameter name used in API calls
 * @param values Filter values for multi-selection filters
 */
data class HubFilterGroup(
    val label: String,
    val param: String,
    val values: List<HubFilterValue> = emptyList(),
)
