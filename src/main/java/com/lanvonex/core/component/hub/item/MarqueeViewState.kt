package com.lanvonex.core.component.hub.item

/**
 * A marquee row showing the teaser collection teaserCollectionId, perPage teasers.
 */
data class MarqueeViewState(
    val teaserCollectionId: String,
    val perPage: Int
) : HubItemViewState() {
    override val id: String
        get() = teaserCollectionId
}
