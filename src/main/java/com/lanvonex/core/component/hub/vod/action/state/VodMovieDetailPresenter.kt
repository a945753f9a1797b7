/*
 * Drives the VOD movie detail view from two streams: the movie's status and its view state. Both
 * are subscribed in observe once a movie and a view are present, whichever of loadVodMovie and
 * attachView comes second. The latest movie, view state and status are kept in fields for the
 * click handlers, which do nothing until a movie is loaded. All subscriptions share one
 * CompositeDisposable, cleared on detachView and on each new observe, so an order or watch list
 * call still running then is dropped. Ordering goes from showOrderOptions to selectOrderOption to
 * confirmOrderOption.
 */
package com.lanvonex.core.component.hub.vod.action.state

import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase
import com.lanvonex.core.component.hub.vod.orderflow.filterByType
import com.lanvonex.core.component.hub.vod.orderflow.findByType
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils
import com.lanvonex.core.component.hub.vod.watchlist.VodWatchListRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * Presenter of the VOD movie detail screen: renders the movie's view state, plays the movie or its trailer,
 * toggles the watch list entry and runs the buy/rent order flow (options, confirmation, order).
 */
class VodMovieDetailPresenter(
    private val vodMovieDetailsInteractor: VodMovieDetailsInteractor,
    private val vodStatusRepository: VodStatusRepository,
    private val vodWatchListRepository: VodWatchListRepository,
    private val vodOrderUseCase: VodOrderUseCase,
    private val vodSubscriptionUtils: VodSubscriptionUtils,
) {
    /**
     * Null while detached; each view call uses ?. so late stream results are ignored.
     */
    private var view: VodMovieView? = null
    private var vodMovie: VodMovie? = null
    private var viewState: VodMovieViewState? = null
    /**
     * The first entry of the status list, or null when the list is empty; read by play and
     * rentalHours.
     */
    private var vodStatus: VodStatus? = null
    private val actionState = VodActionState()
    private val disposables = CompositeDisposable()

    fun loadVodMovie(vodMovie: VodMovie) {
        this.vodMovie = vodMovie
        // Without a view nothing is subscribed yet; attachView starts it later with the stored
        // movie.
        if (view != null) observe(vodMovie)
    }

    fun attachView(view: VodMovieView) {
        this.view = view
        vodMovie?.let { observe(it) }
    }

    fun detachView() {
        // clear(), unlike dispose(), leaves the container usable for the next attach.
        disposables.clear()
        view = null
    }

    private fun observe(vodMovie: VodMovie) {
        // Clears first, so loading another movie or attaching again does not leave the previous
        // streams running.
        disposables.clear()
        vodStatusRepository.observeStatus(vodMovie.id, TeasableType.VOD_MOVIE)
            .subscribeWithErrorLog { vodStatus = it.firstOrNull() }
            .addTo(disposables)
        // Loaded on the io scheduler and rendered on the main thread; an error shows the loading
        // error, and the stream then ends.
        vodMovieDetailsInteractor.observeViewState(vodMovie)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ render(vodMovie, it) }, { view?.showLoadingError() })
            .addTo(disposables)
    }

    private fun render(vodMovie: VodMovie, state: VodMovieViewState) {
        // Stored before the view check, so the click handlers see the latest state.
        viewState = state
        val view = view ?: return
        view.showGenres(state.title.orEmpty())
        state.imageUrl?.let { view.openUrl(it) }
        state.landscapeImageUrl?.let { view.showDescription(it) }
        state.replayBrandLogoUrl?.let { view.showSubtitle(it) }
        state.packageDescription?.let { view.showMessage(it) }
        state.label?.let { view.showPlayer(it) } ?: view.showLoading()
        state.rating?.let { view.setRating(it) } ?: view.hideNotAvailable()
        state.watchedPercent?.let { view.setProgress(it) } ?: view.hideActionButtons()
        view.showOverview(state.overview)
        state.credits?.let { view.showCredits(it) }
        if (state.isVodInWatchList) view.hideContent() else view.showNotAvailable()
        if (state.canPlay()) {
            view.clearView()
            view.hideOrderButton()
            view.showOrderButton()
            view.showRetry()
        } else {
            view.hideBookmarkButton()
            if (state.tvodPrice.isNullOrBlank()) view.showOrderButton() else view.showTitle(state.tvodPrice)
            val estPrice = state.estPrice
            if (estPrice.isNullOrBlank()) view.showRetry() else view.setFavorite(estPrice, state.isOnlySubscribable)
        }
        if (!state.canShowTrailer()) view.showEmptyState()
        // The action state is recomputed from the newest state and movie on every render, then
        // handed to the view in full.
        actionState.updateState(state, vodMovie)
        view.showActionButtons(actionState.state)
    }

    fun onDescriptionClick() {
        viewState?.let { view?.showOverview(it.overview) }
    }

    fun onPosterPlayClick() = play()

    fun onPlayClick() = play()

    private fun play() {
        val vodMovie = vodMovie ?: return
        // Before the first view state, or when it forbids playing, a click does nothing.
        if (viewState?.canPlay() == true) {
            view?.showVideoInfo(vodMovie, vodStatus, vodSubscriptionUtils.getSvodTerm(vodMovie.termsCatalog))
        }
    }

    fun onTrailerClick() {
        val vodMovie = vodMovie ?: return
        // Without a trailer token the click is ignored.
        if (vodMovie.trailerToken != null) {
            view?.showTrailer(VodTrailerInfo(vodMovie.id, TeasableType.VOD_MOVIE, vodMovie.title, vodMovie.imageToken))
        }
    }

    fun onBuyClick() = showOrderOptions(VodType.EST)

    fun onRentClick() = showOrderOptions(VodType.TVOD)

    /** Several options open the chooser, exactly one goes straight to confirmation, none does nothing. */
    private fun showOrderOptions(vodType: VodType) {
        val vodMovie = vodMovie ?: return
        val orderOptions = vodMovie.termsCatalog.filterByType(vodType)
        if (orderOptions.size > 1) {
            view?.showOrderOptions(OrderOptionsViewState(vodMovie.title.orEmpty(), orderOptions), vodType)
        } else if (orderOptions.size == 1) {
            selectOrderOption(orderOptions.first())
        }
    }

    /** The disclaimer comes from the first catalog of the option's VOD type. */
    fun selectOrderOption(orderOption: OrderOptionViewState) {
        val vodMovie = vodMovie ?: return
        // A missing catalog or no entry of that type gives a null disclaimer, and confirmation is
        // still shown.
        val disclaimer = vodMovie.termsCatalog?.firstOrNull { it.vodType == orderOption.vodType }?.disclaimer
        view?.showOrderConfirmation(OrderConfirmationViewState(vodMovie.title.orEmpty(), disclaimer, orderOption))
    }

    fun confirmOrderOption(orderOption: OrderOptionViewState) {
        val vodMovie = vodMovie ?: return
        // No matching term means nothing is ordered and nothing is shown.
        val term = vodMovie.termsCatalog?.findByType(orderOption) ?: return
        vodOrderUseCase.execute(VodOrderUseCase.OrderParams.Movie(vodMovie.id, term))
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({
                val title = vodMovie.title.orEmpty()
                val quality = orderOption.quality.name
                val price = orderOption.price.orEmpty()
                // EST counts as a purchase; every other type is shown as a rental with its
                // remaining hours.
                if (orderOption.vodType == VodType.EST) {
                    view?.showMetadata(title, quality, price)
                } else {
                    view?.showRentalSuccessMessage(title, quality, price, rentalHours())
                }
            }, { view?.showLoadingError() })
            .addTo(disposables)
    }

    /** Whole hours from now until the title's ordered-until time; 0 when the status has none. */
    private fun rentalHours(): Int {
        val orderedUntilSeconds = vodStatus?.orderedUntilTimestamp ?: return 0
        // Example: orderedUntil is now plus 2.5 hours, so remainingMillis is 9,000,000 and toHours
        // truncates it to 2. A time already past gives a negative value, which is raised to 0.
        val remainingMillis = TimeUnit.SECONDS.toMillis(orderedUntilSeconds) - System.currentTimeMillis()
        return TimeUnit.MILLISECONDS.toHours(remainingMillis).toInt().coerceAtLeast(0)
    }

    /** Adds the movie to the watch list, or asks to confirm its removal when it is already there. */
    fun onBookmarkClick() {
        val vodMovie = vodMovie ?: return
        if (viewState?.isVodInWatchList == true) {
            view?.hideMetadata()
        } else {
            // viewState is not changed here; the watch list flag changes only when render gets a
            // new state.
            vodWatchListRepository.add(vodMovie.id, TeasableType.VOD_MOVIE)
                .subscribeOn(RxSchedulers.io())
                .subscribeWithErrorLog()
                .addTo(disposables)
        }
    }

    fun onRemoveConfirmed() {
        // Runs after the user confirms the removal asked for in onBookmarkClick; errors are only
        // logged.
        val vodMovie = vodMovie ?: return
        vodWatchListRepository.remove(vodMovie.id, TeasableType.VOD_MOVIE)
            .subscribeOn(RxSchedulers.io())
            .subscribeWithErrorLog()
            .addTo(disposables)
    }
}
