package com.lanvonex.core.component.hub.hubcontent

import com.lanvonex.core.model.HubItemSubNavigationTab

/**
 * Builds the hub content of a sub-navigation tab.
 */
class HubContentFactory {

    fun create(tab: HubItemSubNavigationTab, isDisplayEmptyState: Boolean): HubContent =
        HubContent(id = tab.contentId, title = tab.title, isDisplayEmptyState = isDisplayEmptyState)
}
