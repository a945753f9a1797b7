/*
 * Routes a selected stream to one of two presenters, the cast one or the local one, deriving the
 * selection flags from the playable.
 */
package com.lanvonex.mobile.views.channellist

import app.player.source.Playable
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem

class DataSourceSelectors(private val localPlayerDataSourceSelector: ChannelListPresenter, private val castPlayerDataSourceSelector: ChannelListPresenter) {

    val castSelector get() = castPlayerDataSourceSelector

    fun getLocalSelector() = localPlayerDataSourceSelector

    fun updateFromPlayable(currentStream: ZappingItem, playable: Playable) {
        // The playable's isSecure value is passed on as showOnlyFavorites, and a ReplayPlayable
        // counts as recallable.
        val showOnlyFavoritesFlag = playable.isSecure
        updateSelector(currentStream, playable.isCastEnabled, showOnlyFavoritesFlag, playable is ReplayPlayable)
    }

    fun updateSelector(currentStream: ZappingItem, isCast: Boolean, showOnlyFavorites: Boolean, isRecallable: Boolean) {
        // Only the chosen presenter sees the stream; the other keeps its state.
        val updatedSelector = if (isCast) castPlayerDataSourceSelector else localPlayerDataSourceSelector
        updatedSelector.onStreamSelected(showOnlyFavorites, currentStream, isRecallable)
    }
}
