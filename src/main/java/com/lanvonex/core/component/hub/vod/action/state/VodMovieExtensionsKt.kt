/*
 * Small lookups on VodMovie and a nullable VodStatus. A missing catalog, entry or term along the
 * price path yields null.
 */
package com.lanvonex.core.component.hub.vod.action.state

import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType

fun VodMovie.findPriceForVodType(vodType: VodType): String? {
    return this.termsCatalog?.firstOrNull { it.vodType == vodType }?.terms?.firstOrNull()?.price
}

fun VodStatus?.isOrderedTvod(): Boolean {
    // A null status has a null vodType, so it returns false.
    return this?.vodType == VodType.TVOD && this.orderedUntilTimestamp != null
}

fun VodMovie.isUpcomingVodMovie(): Boolean {
    return this.preview
}
