/*
 * Hands episode playback parameter creation to the factory, passing the three ids, the start
 * position and the cast flag through unchanged.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class GetVodEpisodeWatchIntentUseCase(private val factory: VodEpisodeWatchIntentParamsFactory) {

    fun execute(params: GetVodEpisodeWatchIntentUseCaseParams): Single<VodEpisodeWatchIntentParams> {
        // Every request from this class is tagged with the CAST_CONNECT tracking event.
        return factory.createForVodEpisode(params.seriesId, params.seasonId, params.episodeId, Tracking.Event.CAST_CONNECT,
                params.startPositionAfterPadding, params.isCastConnect)
    }
}
