package com.lanvonex.core.component.hub.hubcontent

/**
 * The hub view type stored in AppPreferences as an int; written from its caller AppPreferences
 * (GRID, value, Companion.fromValue); LIST from the hub toggle. An unknown stored value falls back to GRID.
 */
enum class HubViewType(val value: Int) {
    GRID(0),
    LIST(1);

    companion object {
        fun fromValue(value: Int): HubViewType = values().firstOrNull { it.value == value } ?: GRID
    }
}
