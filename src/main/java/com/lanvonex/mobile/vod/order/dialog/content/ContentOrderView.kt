/*
 * The calls ContentOrderPresenter makes to fill the content order sheet: the header texts, then
 * one call per season or episode option.
 */
package com.lanvonex.mobile.vod.order.dialog.content

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState

interface ContentOrderView {
    fun showEpisodeInfo(episodeNumberText: String, episodeTitle: String)
    fun showSeasonTitle(seasonTitle: String)
    fun addEpisodeOption(contentOrderOptionViewState: ContentOrderOptionViewState)
    fun addSeasonOption(contentOrderOptionViewState: ContentOrderOptionViewState, seasonNumber: Int)
}
