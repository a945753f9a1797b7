/*
 * Builds the tab navigation view state for a page element.
 */
package app.hub

import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.PageElement

interface TabNavigationViewStateFactory {
    /**
     * Returning null drops that element from the hub items.
     */
    fun create(
        pageElement: PageElement,
    ): TabNavigationViewState?
}
