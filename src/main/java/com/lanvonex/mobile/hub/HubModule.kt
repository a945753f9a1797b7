/*
 * Creates hub dependencies bound to one Hub: a page loader that starts from that hub's page and a
 * tab navigation view state factory.
 */
package com.lanvonex.mobile.hub

import app.hub.EmptyTabNavigationViewStateFactory
import app.hub.Hub
import app.hub.HubPageLoader
import app.hub.HubPageViewStateMapper
import app.hub.PageZapiDataSource
import app.hub.TabNavigationViewStateFactory
import net.tortalix.ZapiErrorMapper

class HubModule(private val hub: Hub) {
    fun createHubPresenter(
        pageZapiDataSource: PageZapiDataSource,
        hubPageFactory: HubPageViewStateMapper,
        zapiExceptionFactory: ZapiErrorMapper,
    ): HubPageLoader {
        // Loading starts from the hub's own page id; the data source, mapper and error mapper come
        // from the caller.
        return HubPageLoader(
            initialPageId = hub.pageId,
            pageZapiDataSource = pageZapiDataSource,
            hubPageFactory = hubPageFactory,
            zapiExceptionFactory = zapiExceptionFactory,
        )
    }

    /**
     * Each call returns a new empty factory; the hub is not used here.
     */
    fun createHubDataSource(): TabNavigationViewStateFactory = EmptyTabNavigationViewStateFactory()
}
