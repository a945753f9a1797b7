/*
 * Turns a page response into the hub's item view states, one element at a time. Each element's
 * page style picks a builder. Elements that yield null are dropped, and the rest keep their order.
 */
package app.hub

import d.e.coroutines.Logger
import com.lanvonex.core.component.hub.item.CarouselViewState
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.item.MarqueeViewState
import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.PageElement
import com.lanvonex.core.model.PageStyle
import com.lanvonex.core.service.response.PageResponse

/**
 * Tab navigation elements are built by the injected factory, so the empty factory removes them
 * all.
 */
class HubViewStateFactory(
    private val tabNavigationViewStateFactory: TabNavigationViewStateFactory,
) {

    /**
     * Maps a [PageResponse] to the Hub's [HubItemViewState]s.
     */
    fun createHubItems(pageResponse: PageResponse): List<HubItemViewState> {
        return createViewStates(pageResponse)
    }

    private fun createViewState(
        element: PageElement,
    ): HubItemViewState? {
        // Carousel and channel carousel both give a CarouselViewState. Any other style, including
        // one not set, is logged and dropped.
        return when (element.pageContent.pageStyle) {
            PageStyle.CAROUSEL -> createCarouselState(element)
            PageStyle.MARQUEE -> createMarqueeState(element)
            PageStyle.TAB_NAVIGATION -> createTabNavigationState(element)
            PageStyle.CHANNEL_CAROUSEL -> createCarouselState(element)
            else -> null.also { Logger.warn(TAG, "PageStyle not set from ZAPI") }
        }
    }

    /**
     * Gives null when the element has no content id, which drops the element.
     */
    private fun createCarouselState(
        element: PageElement,
    ): CarouselViewState? =
        element.elementContentId?.let {
            // The page size comes from perPage, and teaser details are hidden when the description
            // flag is set.
            CarouselViewState(
                pageId = it,
                teasableType = element.teasableType,
                pageSize = element.pageContent.perPage,
                hideTeaserDetails = element.pageContent.hideDescriptionFlag
            )
        }

    private fun createViewStates(
        response: PageResponse,
    ): List<HubItemViewState> =
        response.elements.mapNotNull { createViewState(it) }

    /**
     * Like the carousel, a missing content id drops the element.
     */
    private fun createMarqueeState(
        element: PageElement,
    ): MarqueeViewState? =
        element.elementContentId?.let {
            MarqueeViewState(
                it,
                element.pageContent.perPage
            )
        }

    private fun createTabNavigationState(
        element: PageElement,
    ): TabNavigationViewState? =
        tabNavigationViewStateFactory.create(element)

    companion object {
        private const val TAG = "HubViewStateFactory"
    }
}
