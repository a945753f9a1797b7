package com.lanvonex.mobile.trailer.component

import com.lanvonex.core.component.hub.vod.presenter.episode.EpisodeViewStateSource
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewStateMapper
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.mobile.vod.series.episodes.impl.VodSeriesEpisodeStates
import dagger.Provides

/**
 * Provides the source of the episode view states.
 */
class VodEpisodeStateFactory {

    /**
     * Provides the states for the list episodes.
     *
     * @param vodEpisodeViewStateFactory creates the represented view states from the models.
     * @param vodStatusRepository provides vod status from models.
     */
    @Provides
    fun createEpisodeStates(
        vodEpisodeViewStateFactory: VodEpisodeViewStateMapper,
        vodStatusRepository: VodStatusRepository
    ): EpisodeViewStateSource {
        // The method has no scope annotation, so each request for an EpisodeViewStateSource gets a
        // new VodSeriesEpisodeStates.
        return VodSeriesEpisodeStates(vodEpisodeViewStateFactory, vodStatusRepository)
    }
}
