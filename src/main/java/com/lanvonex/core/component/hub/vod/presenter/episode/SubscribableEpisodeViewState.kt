/*
 * Row state that the mapper builds when an episode's terms catalog is subscribable. It has no
 * price, release date or order options, and its progress is a fraction of the runtime.
 */
package com.lanvonex.core.component.hub.vod.presenter.episode

import app.hub.teaser.model.VodContentInfo
import com.lanvonex.core.model.TermsCatalog

data class SubscribableEpisodeViewState(
    override val id: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val episodeNumberText: String,
    val vodContentInfo: VodContentInfo?,
    val isWatchableViaSubscription: Boolean,
    val termsCatalog: List<TermsCatalog>?,
    val progressPercent: Float?,
    val isHighlighted: Boolean,
    val isLocked: Boolean,
    val showOnlyOwnedContentWarning: Boolean
) : EpisodeViewState(id)
