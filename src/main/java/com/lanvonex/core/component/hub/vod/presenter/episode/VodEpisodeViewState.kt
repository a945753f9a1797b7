/*
 * Row state that the mapper builds when an episode's terms catalog is not subscribable. It carries
 * the price, the release date and the purchase flags. orderOptions and termsCatalog default to
 * empty lists, so callers may leave them out.
 */
package com.lanvonex.core.component.hub.vod.presenter.episode

import app.hub.teaser.model.VodContentInfo
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.TermsCatalog

data class VodEpisodeViewState(
    override val id: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val episodeNumberText: String,
    val releaseDate: String?,
    val price: String?,
    val isPurchasedVod: Boolean,
    val isUpcomingVodEpisode: Boolean,
    val vodContentInfo: VodContentInfo?,
    val orderOptions: List<OrderOptionViewState> = emptyList(),
    val termsCatalog: List<TermsCatalog>? = emptyList(),
    val progressPercent: Float?,
    val isWatchable: Boolean,
    val isHighlighted: Boolean,
    val isLocked: Boolean,
    val showOnlyOwnedContentWarning: Boolean
) : EpisodeViewState(id)
