/*
 * Runs the episode list and the ordering flow for one series, pushing results to the attached
 * VodOrderView. loadEpisodes must run first, because it sets the series details state that
 * ordering and playback read later. showEpisode stores the current episode. Order options,
 * confirmation and purchase then all read that episode's terms catalog. Each async flow keeps its
 * own Disposable, which is replaced when the flow restarts and disposed in detachView.
 */
package com.lanvonex.core.component.hub.vod.presenter.episode

import app.rx.schedulers.SchedulerProvider
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase
import com.lanvonex.core.component.hub.vod.orderflow.filterByType
import com.lanvonex.core.component.hub.vod.orderflow.findByType
import com.lanvonex.core.component.hub.vod.presenter.episode.season.GetSeasonIdUseCase
import com.lanvonex.core.component.hub.vod.presenter.episode.season.SeasonIdParams
import com.lanvonex.core.component.hub.vod.series.details.ContentOrderFactory
import com.lanvonex.core.component.hub.vod.series.details.VodSeasonViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodType
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable

public class SeriesEpisodesPresenter constructor(
    private val vodEpisodeViewStateRepository: EpisodeViewStateSource,
    private val vodStatusRepository: VodStatusRepository,
    private val contentOrderFactory: ContentOrderFactory,
    private val vodOrderUseCase: VodOrderUseCase,
    private val getSeasonIdUseCase: GetSeasonIdUseCase,
) {
    /**
     * This is lateinit, so reading it before loadEpisodes has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vodSeriesDetailsViewState: VodSeriesDetailsViewState
    /**
     * This stays null until showEpisode is called. While it is null, showOrderConfirmation returns
     * early and purchaseOption subscribes to nothing.
     */
    private var episodeViewState: VodEpisodeViewState? = null

    private var view: VodOrderView? = null

    /**
     * Holds the second element of the loaded pair. It is passed to the content order factory and
     * gates autoplay.
     */
    private var purchased: Boolean = false
    /**
     * A null input list becomes empty. playEpisode looks up the playable episode here by id, not
     * in the view states.
     */
    private var episodes: List<VodEpisode> = emptyList()

    /**
     * Checked after each successful load and reset to false once acted on.
     */
    private var playPending = false
    private var autoPlayPending = false

    /**
     * Each flow has its own handle, so disposing one leaves the others running.
     */
    private var orderDisposable: Disposable? = null
    private var vodStatusDisposable: Disposable? = null
    private var episodesDisposable: Disposable? = null

    public fun loadEpisodes(
        vodEpisodes: List<VodEpisode>?,
        vodSeriesDetailsViewState: VodSeriesDetailsViewState,
        vodEpisodeId: String?,
    ) {
        episodes = vodEpisodes ?: emptyList()
        this.vodSeriesDetailsViewState = vodSeriesDetailsViewState
        // Cancels an earlier load so its late result cannot overwrite the list from this call.
        episodesDisposable?.dispose()
        // The emitted pair holds the episode view states and whether the series is purchased.
        episodesDisposable = vodEpisodeViewStateRepository.loadEpisodeViewStates(episodes, vodSeriesDetailsViewState, vodEpisodeId)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribeWithErrorLog { episodesWithPurchasedData ->
                view?.showEpisodeList(episodesWithPurchasedData.first)
                vodEpisodeId?.let { id -> view?.showMessage(id) }

                // Stored before the autoplay step because autoPlayFirstEpisode reads the field,
                // not the pair.
                purchased = episodesWithPurchasedData.second
                view?.showLoading(purchased)

                // Autoplay is handled before any single pending episode.
                autoPlayFirstEpisode(episodesWithPurchasedData)
                playPendingEpisode()
            }
    }

    public fun attachView(view: VodOrderView) {
        this.view = view
    }

    public fun detachView() {
        // Disposing here stops callbacks after detach. Setting view to null turns later safe calls
        // into no-ops.
        orderDisposable?.dispose()
        vodStatusDisposable?.dispose()
        episodesDisposable?.dispose()
        view = null
    }

    public fun onEpisodeClicked(vodEpisodeViewState: EpisodeViewState) {
        when {
            // Playability is checked first. An episode that is neither playable nor orderable
            // triggers nothing.
            isPlayable(vodEpisodeViewState) -> playEpisode(vodEpisodeViewState)
            isOrderable(vodEpisodeViewState) -> view?.hideOrderView()
        }
    }

    public fun showEpisode(vodEpisodeViewState: VodEpisodeViewState) {
        this.episodeViewState = vodEpisodeViewState
        // The content order is built from the series state, this episode and the stored purchased
        // flag.
        view?.showContentOrder(contentOrderFactory.create(vodSeriesDetailsViewState, vodEpisodeViewState, purchased))
    }

    public fun onContentOptionSelected(contentOption: ContentOrderOptionViewState) {
        if (contentOption.isOrderAction()) {
            showOrderOptions()
        } else {
            view?.dismiss()
        }
    }

    private fun showOrderOptions() {
        // Only EST options are offered. A null episode or catalog still yields a sized collection
        // here.
        val orderOptions = episodeViewState?.termsCatalog.filterByType(VodType.EST)
        // With several options the user picks one. Exactly one skips straight to confirmation.
        // Zero shows nothing.
        if (orderOptions.size > 1) {
            view?.showOrderOptions(
                OrderOptionsViewState(
                    title = episodeViewState?.title.orEmpty(),
                    options = orderOptions,
                    channelLogoWhiteUrl = vodSeriesDetailsViewState.channelLogoWhiteUrl(),
                    channelName = vodSeriesDetailsViewState.channelName(),
                    format = vodSeriesDetailsViewState.format()
                ),
                VodType.EST
            )
        } else if (orderOptions.size == 1) {
            showOrderConfirmation(orderOptions.first())
        }
    }

    public fun showOrderConfirmation(orderOptionViewState: OrderOptionViewState) {
        val episodeViewState = this.episodeViewState ?: return
        // The disclaimer comes from the first catalog entry whose type matches the chosen option.
        // If nothing matches, no confirmation is shown.
        episodeViewState.termsCatalog?.firstOrNull { it.getVodType() == orderOptionViewState.vodType }?.let {
            view?.showOrderConfirmation(
                OrderConfirmationViewState(
                    title = episodeViewState.title.orEmpty(),
                    disclaimer = it.getDisclaimer(),
                    orderOption = orderOptionViewState,
                    channelLogoWhiteUrl = vodSeriesDetailsViewState.channelLogoWhiteUrl(),
                    channelName = vodSeriesDetailsViewState.channelName(),
                    format = vodSeriesDetailsViewState.format(),
                    startTime = vodSeriesDetailsViewState.startTime()
                )
            )
        }
    }

    public fun purchaseOption(orderOptionViewState: OrderOptionViewState) {
        orderDisposable?.dispose()

        val termsCatalog = episodeViewState?.termsCatalog
        // If no terms match the option, the else branch sets orderDisposable to null and no order
        // starts.
        val terms = termsCatalog?.findByType(orderOptionViewState)

        orderDisposable = if (episodeViewState != null && terms != null) {
            vodOrderUseCase.execute(VodOrderUseCase.OrderParams.Episode(episodeViewState?.id.orEmpty(), terms))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    {
                        // Only EST orders show purchase details. Other types complete without UI.
                        if (orderOptionViewState.vodType == VodType.EST) {
                            view?.showPurchaseDetails(
                                episodeViewState?.title.orEmpty(),
                                orderOptionViewState.quality.name,
                                orderOptionViewState.price.orEmpty()
                            )
                        }
                    },
                    {
                        // On failure the failed option is selected again in the view. retryOrder
                        // reruns the same purchase.
                        view?.selectOrderOption(orderOptionViewState)
                    }
                )
        } else {
            null
        }
    }

    public fun retryOrder(failedOrderOption: OrderOptionViewState) {
        // This goes through purchaseOption, so any in-flight order is disposed first.
        purchaseOption(failedOrderOption)
    }

    private fun playPendingEpisode() {
        if (playPending) {
            // Replays the stored episode state without forcing the first episode.
            playEpisode(episodeViewState!!, false)
            playPending = false
        }
    }

    private fun autoPlayFirstEpisode(it: Pair<List<EpisodeViewState>, Boolean>) {
        if (autoPlayPending && purchased) {
            // autoPlayPending is true inside this branch, so the first raw episode is played
            // rather than a match by id.
            playEpisode(it.first[0], autoPlayPending)
            autoPlayPending = false
        }
    }

    // Plays the first episode of the list when forced, otherwise the episode matching the given view state.
    private fun playEpisode(vodEpisodeViewState: EpisodeViewState, forceFirstEpisodePlay: Boolean = false) {
        // Purchase status is fetched for the clicked episode's id. first(emptyList()) takes the
        // first emission, or an empty list if the source completes empty, in which case status is
        // null.
        vodStatusRepository.getPurchasedVodEpisodes(vodEpisodeViewState.id, TeasableType.VOD_EPISODE)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .first(emptyList())
            .subscribeWithErrorLog { vodStatusList ->
                val firstEpisode = if (forceFirstEpisodePlay) episodes.first() else episodes.find { vod -> vod.id == vodEpisodeViewState.id }
                // The view is read into a local once so that the null check holds for the call
                // below.
                val playable = view
                if (firstEpisode != null && playable != null) {
                    playable.playEpisode(
                        playableData = VodEpisodePlayableData(
                            id = firstEpisode.id,
                            title = firstEpisode.title.orEmpty(),
                            subtitle = firstEpisode.subtitle.orEmpty(),
                            imageToken = firstEpisode.imageToken,
                            durationInMillis = firstEpisode.runtimeInMinutes.toLong() * 60 * 1000,
                            token = firstEpisode.termsCatalogs?.firstOrNull()?.terms?.firstOrNull()?.token,
                            seriesId = vodSeriesDetailsViewState.seriesId(),
                            seasonId = getSeasonId(firstEpisode.id, vodSeriesDetailsViewState.seasons())
                        ),
                        status = vodStatusList.firstOrNull()
                    )
                }
            }
    }

    /**
     * Subscribable episodes use subscription watchability and VOD episodes use isWatchable. Any
     * other type is not playable.
     */
    private fun isPlayable(viewState: EpisodeViewState) = when (viewState) {
        is SubscribableEpisodeViewState -> viewState.isWatchableViaSubscription
        is VodEpisodeViewState -> viewState.isWatchable
        else -> false
    }

    /**
     * Both known types are decided by the owned-content warning flag. Any other type is not
     * orderable.
     */
    private fun isOrderable(viewState: EpisodeViewState) = when (viewState) {
        is SubscribableEpisodeViewState -> viewState.showOnlyOwnedContentWarning
        is VodEpisodeViewState -> viewState.showOnlyOwnedContentWarning
        else -> false
    }

    /**
     * The season lookup is delegated to the use case, which receives the episode id and all season
     * states of the series.
     */
    private fun getSeasonId(episodeId: String?, seasons: List<VodSeasonViewState>): String = getSeasonIdUseCase.execute(
        SeasonIdParams(episodeId, seasons)
    )
}
