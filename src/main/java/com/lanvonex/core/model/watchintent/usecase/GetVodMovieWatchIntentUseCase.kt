/*
 * Hands movie playback parameter creation to the factory, which returns the Single; only the movie
 * id, start position and cast flag come from the caller.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class GetVodMovieWatchIntentUseCase(private val factory: VodMovieWatchIntentParamsFactory) {

    fun execute(params: GetVodMovieWatchIntentUseCaseParams): Single<VodMovieWatchIntentParams> {
        return factory.createForVodMovie(params.id, Tracking.Event.CAST_CONNECT, params.startPositionAfterPadding, params.isCastConnect)
    }
}
