/*
 * Provides a tab navigation factory that turns every page element into no view state.
 */
package app.hub

import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.PageElement

class EmptyTabNavigationViewStateFactory() :
    TabNavigationViewStateFactory {

    /**
     * Always returns null, so HubViewStateFactory drops every tab navigation element.
     */
    override fun create(
        pageElement: PageElement,
    ): TabNavigationViewState? =
        null
}
