package com.lanvonex.core.model

/**
 * A single active filter entry.
 *
 * @param label The human-readable name for the filter
 * @param param The query string parameter used in the API call
 * @param value The query string parameter value used in the API call
 */
data class HubFilter(
    val label: String,
    val param: String,
    val value: String,
)
