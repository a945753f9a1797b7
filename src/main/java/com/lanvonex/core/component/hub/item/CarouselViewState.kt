package com.lanvonex.core.component.hub.item

import com.lanvonex.core.model.TeasableType

/**
 * A carousel row showing the teaser collection pageId, pageSize teasers at a time.
 */
data class CarouselViewState(
    val pageId: String,
    val teasableType: TeasableType?,
    val pageSize: Int,
    val hideTeaserDetails: Boolean
) : HubItemViewState() {
    override val id: String
        get() = pageId
}
