package com.lanvonex.core.component.hub.hubcontent

/**
 * The grid/list choice of hub content; the same type as the stored HubViewType.
 */
typealias HubContentType = HubViewType
