package com.lanvonex.core.component.hub.item

/**
 * One row of a hub page (carousel, marquee, tab navigation); id identifies the row.
 */
abstract class HubItemViewState {
    abstract val id: String
}
