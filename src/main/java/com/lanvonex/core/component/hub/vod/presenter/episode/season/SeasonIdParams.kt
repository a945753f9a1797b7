package com.lanvonex.core.component.hub.vod.presenter.episode.season

import com.lanvonex.core.component.hub.vod.series.details.VodSeasonViewState

/**
 * Input of GetSeasonIdUseCase: the episode to look for and the seasons to search.
 */
data class SeasonIdParams(
    val episodeId: String?,
    val seasons: List<VodSeasonViewState>
)
