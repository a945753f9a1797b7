/*
 * Display contract that a presenter drives through VOD ordering. It moves the screen between
 * loading, order options, confirmation and content order states, and it can list episode rows of
 * either EpisodeViewState subtype. The flow ends by starting playback with the episode data and
 * its possibly null status, or by hiding the order view or dismissing.
 */
package com.lanvonex.core.component.hub.vod.presenter.episode

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import com.lanvonex.core.player.types.VodEpisodePlayableData

interface VodOrderView {

    fun showLoading(loading: Boolean)
    fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState)
    fun showOrderOptions(orderOptionsViewState: OrderOptionsViewState, vodType: VodType)
    fun playEpisode(playableData: VodEpisodePlayableData, status: VodStatus?)
    fun hideOrderView()
    fun showPurchaseDetails(title: String, runtime: String, ribbon: String)
    fun showMessage(message: String)
    fun showEpisodeList(episodes: List<EpisodeViewState>)
    fun selectOrderOption(orderOption: OrderOptionViewState)
    fun showContentOrder(contentOrderViewState: ContentOrderViewState)
    fun dismiss()
}
