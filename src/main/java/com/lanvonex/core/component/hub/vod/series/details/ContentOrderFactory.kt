package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewState

/**
 * Builds the order sheet of one episode: the current season's option first (disabled once the whole season
 * is purchased), then the episode's own option (disabled once purchased), which is the one that orders.
 */
class ContentOrderFactory {

    fun create(
        seriesDetails: VodSeriesDetailsViewState,
        episode: VodEpisodeViewState,
        seasonPurchased: Boolean
    ): ContentOrderViewState = ContentOrderViewState(
        seasonTitle = seriesDetails.title,
        episodeNumberText = episode.episodeNumberText,
        episodeTitle = episode.title.orEmpty(),
        options = listOf(
            ContentOrderOptionViewState(seriesDetails.seasonPrice, seasonPurchased, false),
            ContentOrderOptionViewState(episode.price, episode.isPurchasedVod, true)
        ),
        seasonNumber = seriesDetails.currentSeasonNumber
    )
}
