/*
 * Callbacks that episode rows call when tapped; the adapter gives the same listener to each row it
 * binds.
 */
package com.lanvonex.mobile.seasonepisodes

import com.lanvonex.core.component.hub.vod.presenter.episode.EpisodeViewState
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewState

interface EpisodeActionListener {
    fun onEpisodeInfoClicked(vodEpisodeViewState: VodEpisodeViewState)

    fun onSubscribeClicked(episodeViewState: EpisodeViewState)
}
