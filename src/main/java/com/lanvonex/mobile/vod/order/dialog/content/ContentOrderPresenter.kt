/*
 * Maps a ContentOrderViewState onto a ContentOrderView. It sets the season title and episode line
 * first, then turns options into rows by their position.
 */
package com.lanvonex.mobile.vod.order.dialog.content

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState

class ContentOrderPresenter(private val view: ContentOrderView) {

    fun present(contentOrderViewState: ContentOrderViewState) {
        view.showSeasonTitle(contentOrderViewState.seasonTitle)
        view.showEpisodeInfo(contentOrderViewState.episodeNumberText, contentOrderViewState.episodeTitle)
        // Position 0 becomes the season option and position 1 the episode option. Any further
        // entries are skipped. A one-item list yields only a season row.
        contentOrderViewState.options.forEachIndexed { index, contentOrderOptionViewState ->
            if (index == ContentType.SEASON.getIndex()) {
                view.addSeasonOption(contentOrderOptionViewState, contentOrderViewState.seasonNumber)
            } else if (index == ContentType.EPISODE.getIndex()) {
                view.addEpisodeOption(contentOrderOptionViewState)
            }
        }
    }
}
