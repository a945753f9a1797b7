/*
 * Turns a movie id into trailer playback parameters: the repository loads the movie, the factory
 * builds its trailer info, and the caller's start position and cast flag are carried through
 * unchanged.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.component.hub.vod.action.VodMovieRepository
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single

class GetTrailerVodMovieWatchIntentUseCase(private val vodMovieRepository: VodMovieRepository, private val vodTrailerInfoFactory: VodTrailerInfo.Factory) {

    fun execute(params: GetTrailerVodMovieWatchIntentParams): Single<VodTrailerWatchIntentParams> {
        // Errors from loadMovie pass through the map to the subscriber untouched.
        return vodMovieRepository.loadMovie(params.id).map { vodMovie ->
            val trailerInfo = vodTrailerInfoFactory.crateFromVodMovie(vodMovie)
            VodTrailerWatchIntentParams(trailerInfo, Tracking.Event.CAST_CONNECT, params.startPositionAfterPadding, params.isCastConnect)
        }
    }
}
