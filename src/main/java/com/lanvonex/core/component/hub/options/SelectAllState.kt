package com.lanvonex.core.component.hub.options

/** State of the select-all toggle in the hub's batch edit mode. */
enum class SelectAllState {
    SELECT_ALL,
    UNSELECT_ALL
}
