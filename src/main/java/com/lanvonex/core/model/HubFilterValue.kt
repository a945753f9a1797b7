package com.lanvonex.core.model

/**
 * Value option for multi-selection filter groups.
 *
 * @param value Internal identifier used in query parameters
 * @param label Human-readable name displayed to the user
 */
data class HubFilterValue(
    val value: String,
    val label: String,
)
