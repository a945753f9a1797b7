/*
 * Builds trailer playback parameters for one season of a series, fetched by series and season id,
 * and fails when the loaded series carries no current season.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class GetTrailerVodSeasonWatchIntentUseCase(private val vodSeriesRepository: VodSeriesRepository, private val factory: VodTrailerInfo.Factory) {

    fun execute(params: GetTrailerVodSeasonWatchIntentParams): Single<VodTrailerWatchIntentParams> {
        return vodSeriesRepository.getSeries(params.seriesId, params.seasonId).map { vodSeries ->
            vodSeries.currentSeason?.let {
                val trailerInfo = factory.crateFromVodSeason(it)
                VodTrailerWatchIntentParams(trailerInfo, Tracking.Event.CAST_CONNECT, params.startPositionAfterPadding, params.isCastConnect)
            } ?: throw IllegalStateException("Series ${params.seriesId} has no current season")
        }
    }
}
