package com.lanvonex.core.component.hub.vod.presenter.episode.season

/**
 * Finds the id of the season whose episodes hold the given episode; empty when no season holds it.
 */
class GetSeasonIdUseCase {

    fun execute(params: SeasonIdParams): String =
        params.seasons.firstOrNull { season -> season.episodes.orEmpty().any { it.id == params.episodeId } }
            ?.seasonId
            .orEmpty()
}
