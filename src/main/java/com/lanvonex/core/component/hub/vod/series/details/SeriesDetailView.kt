/*
 * Screen contract of one VOD series, driven by SeriesDetailPresenter. Through it the presenter
 * sets texts and images, shows season pages and the selected season, shows bookmark, trailer and
 * buy controls and the error state, and opens order dialogs, trailers or another series.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType

/**
 * Screen of one VOD series: title, artwork, rating, overview and credits, season pages, bookmark, trailer and
 * buy buttons, and the order dialogs.
 */
interface SeriesDetailView {
    fun showTitle(title: String)
    fun showBrandLogo(brandLogo: String)
    fun showBrandStatement(brandStatement: String)
    fun showPosterLandscape(imageUrl: String)
    fun showRating(rating: Float)
    fun hideRating()
    fun showExtraInfo()
    fun hideExtraInfo()
    fun showOverview(overview: Overview)
    fun showCredits(credits: Credits)
    /**
     * Takes the 1-based season number, the same one VodSeasonViewState.seasonNumber holds.
     */
    fun showCurrentSeason(season: Int)
    fun showSeasons(
        seasons: List<VodSeasonViewState>, vodSeriesDetailsViewState: VodSeriesDetailsViewState,
        hasMultipleVodRights: Boolean, trackingObjectId: String?
    )
    /**
     * viewState is null when there are no seasons; the position is then 0.
     */
    fun scrollToSeason(viewState: VodSeasonViewState?, position: Int)
    /**
     * For every bookmark state change, the presenter calls either this or showRemoveBookmark,
     * never both.
     */
    fun showAddBookmark()
    fun showRemoveBookmark()
    fun hideTrailerButton()
    fun showErrorMessage()
    fun hideErrorMessage()
    fun showBuyButton(buyFromPrice: String, seasonNumber: Int?)
    fun hideBuyButton()
    fun showOrderOptions(orderOptionsViewStates: OrderOptionsViewState, vodType: VodType)
    fun showOrderConfirmation(confirmationViewState: OrderConfirmationViewState)
    fun showPurchaseSuccess(title: String, quality: String, price: String)
    fun showFailedOrder(failedOrderOption: OrderOptionViewState)
    fun showNoBillingWarning()
    fun openTrailer(vodTrailerInfo: VodTrailerInfo)
    fun openSeries(vodSeries: VodSeries, selectedSeasonId: String?)
}
