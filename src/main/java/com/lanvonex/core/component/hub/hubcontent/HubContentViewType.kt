package com.lanvonex.core.component.hub.hubcontent

/**
 * The grid/list view type a hub content fragment is opened with; the same type as HubViewType.
 */
typealias HubContentViewType = HubViewType
