/*
 * Declares the display operations HubPresenter calls on the hub screen: content, items, ads,
 * loading states, load more, refresh and scrolling.
 */
package app.hub

import app.ads.HighlightsAd
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.HubItemViewState

interface HubView2 : HubView {
    fun showContent(content: HubContent)
    fun showAd(ad: HighlightsAd)
    /**
     * Receives the ad stored before a screen state change.
     */
    fun showPendingAd(pendingAd: HighlightsAd)
    fun hideLoadMore()
    fun showHubItems(itemViewStates: List<HubItemViewState>)
    fun showLoadMore()
    fun showLoading3()
    fun hideLoading3()
    fun refresh()
    fun scrollToTop()
}
