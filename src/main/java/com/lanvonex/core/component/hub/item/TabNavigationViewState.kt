package com.lanvonex.core.component.hub.item

/**
 * A tab navigation row; id identifies the row.
 */
data class TabNavigationViewState(
    override val id: String
) : HubItemViewState()
