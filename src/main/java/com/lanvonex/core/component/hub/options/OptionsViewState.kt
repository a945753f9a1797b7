package com.lanvonex.core.component.hub.options

/** Which options a hub shows: none, sort/filter, edit, or both (HubOptions.mode). */
enum class OptionsViewState {
    NONE,
    SORT,
    EDIT,
    EDIT_AND_SORT
}
