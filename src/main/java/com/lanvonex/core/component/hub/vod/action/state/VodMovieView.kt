/*
 * Declares the screen contract that VOD movie presentation code drives. It covers showing title,
 * metadata, description, credits, overview, genres and progress, and showing or hiding the action,
 * bookmark and order buttons. It also covers order options, order confirmation and rental success,
 * starting the player or a trailer, opening a URL, and the loading, error, retry, empty and
 * not-available states. Implementations do all rendering from values passed in, such as Credits,
 * Overview and the order view states.
 */
package com.lanvonex.core.component.hub.vod.action.state

import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.action.ActionType
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.programinfo.Person
import app.hub.teaser.model.VodExtraInfo

interface VodMovieView {
    fun showDescription(description: String)
    fun setFavorite(movieId: String, favorite: Boolean)
    fun setRating(rating: Float)
    /**
     * The only member with a default body: an empty one, so implementations that show no cast may
     * leave it out.
     */
    fun showCast(people: List<Person>) {}
    fun showCredits(credits: Credits)
    fun showOverview(overview: Overview)
    fun showRentalSuccessMessage(title: String, quality: String, price: String, availableHours: Int)
    /**
     * All three values arrive as finished strings.
     */
    fun showMetadata(
        year: String,
        clockWithDuration: String,
        ageRating: String
    )

    fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState)
    fun clearView()
    fun showMessage(message: String)
    fun dismissDialog()
    fun showTitle(title: String?)
    fun setProgress(progress: Float)
    fun hideMetadata()
    fun hideActionButtons()
    fun hideBookmarkButton()
    fun showTrailer(trailerInfo: VodTrailerInfo)
    fun hideContent()
    fun showLoadingError()
    fun showRetry()
    fun showEmptyState()
    fun showOrderButton()
    fun hideOrderButton()
    fun showLoading()
    fun showSubtitle(subtitle: String)
    fun showVideoInfo(vodMovie: VodMovie, status: VodStatus?, term: Term?)
    fun openUrl(url: String)
    fun showActionButtons(actionType: ActionType)
    fun showPlayer(extraInfo: VodExtraInfo)
    fun showOrderOptions(viewState: OrderOptionsViewState, vodType: VodType)
    fun showGenres(genres: String)
    fun showNotAvailable()
    fun hideNotAvailable()
}
