/*
 * Turns a list of VOD episodes into view states. It fetches their statuses from the repository,
 * indexes them by id and maps each episode with the current season number. Each emission of the
 * status stream yields a pair: the view states in episode order, and a flag that is true only when
 * every state is a purchased VOD episode.
 */
package com.lanvonex.mobile.vod.series.episodes.impl

import com.lanvonex.core.component.hub.vod.presenter.episode.EpisodeViewState
import com.lanvonex.core.component.hub.vod.presenter.episode.EpisodeViewStateSource
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewState
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewStateMapper
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodStatus
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Builds a stream of view states of all episodes.
 */
class VodSeriesEpisodeStates(private var vodEpisodeViewStateFactory: VodEpisodeViewStateMapper,
                             private val vodStatusRepository: VodStatusRepository) : EpisodeViewStateSource {

    override fun loadEpisodeViewStates(
            episodes: List<VodEpisode>,
            vodSeriesDetailsViewState: VodSeriesDetailsViewState,
            seriesId: String?): Observable<Pair<List<EpisodeViewState>, Boolean>> {
        val episodeIds = episodes.map { it.id }

        // Every status list the repository emits is rebuilt into a map, and then all episodes are
        // mapped again. An episode without a status gets null.
        return vodStatusRepository.getVodStatuses(episodeIds, TeasableType.VOD_EPISODE).map(VodStatusMapper).map { vodStatusMap ->
            val episodeViewStates = episodes.map {
                vodEpisodeViewStateFactory.toViewState(it, vodSeriesDetailsViewState.currentSeasonNumber, vodStatusMap[it.id], seriesId)
            }

            val allEpisodesPlayable = allEpisodesPlayable(episodeViewStates)
            return@map Pair(episodeViewStates, allEpisodesPlayable)
        }
    }

    /**
     * Example: three VodEpisodeViewStates with two purchased give false. Any state of another type
     * fails the size check and also gives false. An empty list passes the size check, and all() on
     * an empty list is true, so it returns true.
     */
    private fun allEpisodesPlayable(episodeViewStates: List<EpisodeViewState>): Boolean {
        return episodeViewStates.filterIsInstance<VodEpisodeViewState>()
                .takeIf { it.size == episodeViewStates.size }
                ?.all { it.isPurchasedVod }
                ?: false
    }

    private object VodStatusMapper : Function<List<VodStatus>, Map<String, VodStatus>> {
        override fun apply(vodStatusList: List<VodStatus>): Map<String, VodStatus> {
            // associateBy keeps the last status in the list when a teasableId appears more than
            // once.
            return vodStatusList.associateBy { it.teasableId }
        }
    }
}
