/*
 * Drives the series detail screen from a VodSeries and the watch list. The expected order is
 * setVodSeries, then attach, then initialize; detach ends all subscriptions and drops the view.
 * initialize hides the trailer, buy and rating views, follows the bookmark state, and loads the
 * series with the requested season. showSeries rebuilds the season tabs and keeps episodes loaded
 * earlier. onEpisodeSelected reads those tabs to choose between loading a season and only
 * switching to it, and onBookmarkClicked reads the last bookmark state to choose remove or add.
 */
package com.lanvonex.core.component.hub.vod.series.details

import app.rx.schedulers.SchedulerProvider
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository
import com.lanvonex.core.component.hub.vod.watchlist.VodWatchListRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads one VOD series (a season's episodes come with the season) and shows its title, season pages and
 * bookmark state; selecting a season whose episodes are not loaded yet loads that season.
 */
class SeriesDetailPresenter(
    private val vodSeriesRepository: VodSeriesRepository,
    private val vodWatchListRepository: VodWatchListRepository
) {
    private var view: SeriesDetailView? = null
    private var vodSeries: VodSeries? = null
    /**
     * Season tabs as last shown; a season's episodes stay null until a load brings them.
     */
    private var seasons: List<VodSeasonViewState> = emptyList()
    /**
     * Last bookmark state emitted for the series; onBookmarkClicked uses it to choose between
     * remove and add.
     */
    private var bookmarked = false
    private var isPortrait = true
    private val disposables = CompositeDisposable()

    /**
     * initialize and onBookmarkClicked do nothing until this has been called.
     */
    fun setVodSeries(vodSeries: VodSeries) {
        this.vodSeries = vodSeries
    }

    fun attach(view: SeriesDetailView) {
        this.view = view
    }

    fun detach() {
        // clear (not dispose) keeps the CompositeDisposable usable, so the presenter can be
        // attached and initialized again.
        disposables.clear()
        view = null
    }

    fun initialize(seasonId: String?, episodeId: String?) {
        val series = vodSeries ?: return
        view?.showTitle(series.title.orEmpty())
        view?.hideTrailerButton()
        view?.hideBuyButton()
        view?.hideRating()
        // observeWatchList emits at once and on each change, so the icon follows adds and removes
        // made by onBookmarkClicked.
        disposables.add(vodWatchListRepository.observeWatchList(series.id, TeasableType.VOD_SERIES)
            .observeOn(SchedulerProvider.mainThread())
            .subscribeWithErrorLog {
                bookmarked = it
                if (it) view?.showRemoveBookmark() else view?.showAddBookmark()
            })
        loadSeason(series.id, seasonId)
    }

    private fun loadSeason(seriesId: String, seasonId: String?) {
        // A failure shows the error message, and a later successful load hides it again.
        disposables.add(vodSeriesRepository.getSeries(seriesId, seasonId)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ showSeries(it) }, { view?.showErrorMessage() }))
    }

    private fun showSeries(series: VodSeries) {
        view?.hideErrorMessage()
        val current = series.currentSeason
        // Seasons keep the episodes loaded before; the requested season brings its own.
        seasons = series.seasons.mapIndexed { index, season ->
            VodSeasonViewState(season.id, index + 1,
                if (season.id == current?.id) current.episodes else seasons.find { it.seasonId == season.id }?.episodes)
        }
        // A current season that is null or not in the list gives -1, which becomes 0 (the first
        // tab). Example: seasons a, b, c with current b give position 1 and season number 2.
        val position = seasons.indexOfFirst { it.seasonId == current?.id }.coerceAtLeast(0)
        // Season numbers are index + 1; an empty season list falls back to 1 and scrolls to null
        // at position 0.
        val seasonNumber = seasons.getOrNull(position)?.seasonNumber ?: 1
        // This passes false for multiple VOD rights, no season price, and the series id as the
        // tracking id.
        view?.showSeasons(seasons, VodSeriesDetailsViewState(series.id, series.title.orEmpty(), seasons, seasonNumber, null),
            false, series.id)
        view?.showCurrentSeason(seasonNumber)
        view?.scrollToSeason(seasons.getOrNull(position), position)
    }

    fun onEpisodeSelected(seasonId: String, seriesId: String?) {
        // Prefers the given series id, then the one set here; with neither, nothing happens.
        val series = seriesId ?: vodSeries?.id ?: return
        // An unknown season id also finds null here, so it gets loaded rather than switched to.
        if (seasons.find { it.seasonId == seasonId }?.episodes == null) {
            loadSeason(series, seasonId)
        } else {
            view?.showCurrentSeason(seasons.first { it.seasonId == seasonId }.seasonNumber)
        }
    }

    fun onBookmarkClicked() {
        val series = vodSeries ?: return
        // The repository applies the change only after the server call succeeds; observeWatchList
        // then re-emits and flips the icon. Failures are only logged.
        val change = if (bookmarked) vodWatchListRepository.remove(series.id, TeasableType.VOD_SERIES)
        else vodWatchListRepository.add(series.id, TeasableType.VOD_SERIES)
        disposables.add(change.subscribeOn(SchedulerProvider.io()).subscribeWithErrorLog())
    }

    fun setLoading(isLoading: Boolean) {}

    fun setPortrait(isPortrait: Boolean) {
        this.isPortrait = isPortrait
    }

    fun onConfigurationChanged() {}

    // A series shows no trailer or season purchase here (the buy and trailer buttons stay hidden), and the
    // order use case orders episodes and movies only: episodes are ordered from their season page.
    fun onPrimaryAction() {}

    fun onSecondaryAction() {}

    fun onOptionSelected(orderOptionViewState: OrderOptionViewState) {}

    fun onOrderOptionSelected(orderOptionViewState: OrderOptionViewState) {}

    fun onRetryOrder(orderOptionViewState: OrderOptionViewState) {}
}
