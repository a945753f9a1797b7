/*
 * Turns a cast media request into a playable result as an Rx Single. The media info's custom data
 * is decoded first. On success it feeds the watch intent params, then the lazily fetched factory
 * builds a watch intent, and the watch manager turns that intent into a playable. Validation
 * errors become a PlayableResultError value rather than a failed Single, while decode failures
 * fail the Single.
 */
package com.lanvonex.mobile.cast

import app.player.source.PlayableCreated
import app.player.source.PlayableResult
import app.player.source.PlayableResultError
import app.cast.load.MediaInfoWrapper
import app.cast.load.MediaLoadResult
import app.cast.load.MediaLoadResultMapper
import com.lanvonex.core.model.watchintent.ValidationError
import com.lanvonex.core.model.watchintent.WatchIntentCreated
import com.lanvonex.core.model.watchintent.WatchIntentFactory
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCase
import com.lanvonex.core.model.watchintent.usecase.GetWatchIntentParamsUseCaseParams
import com.lanvonex.core.service.zapi.WatchManager
import inject.Lazy
import io.reactivex.Single

class PlayableCastResolver(
    private val mapMediaInfoCustomDataUseCase: MediaLoadResultMapper,
    private val getWatchIntentParamsUseCase: GetWatchIntentParamsUseCase,
    private val watchIntentFactory: Lazy<WatchIntentFactory>,
    private val watchManager: WatchManager,
) {

    fun resolvePlayable(request: CastMediaRequest): Single<PlayableResult> {
        val mediaLoadResult = mapMediaInfoCustomDataUseCase.toLoadResult(MediaInfoWrapper(request.mediaInfo))

        return if (mediaLoadResult is MediaLoadResult.Success) {
            // Only the decoded data and the autoPlay flag vary per request; the other two
            // arguments are fixed.
            getWatchIntentParamsUseCase.execute(GetWatchIntentParamsUseCaseParams(mediaLoadResult.data, -1L, false, request.autoPlay))
                .flatMap { createWatchIntent(it, request.autoPlay) }
        } else {
            // Any non-Success load result fails the Single with IllegalArgumentException.
            Single.error(IllegalArgumentException("Unable to deserialize custom media info"))
        }
    }

    private fun createWatchIntent(params: WatchIntentParams, isAutoplay: Boolean): Single<PlayableResult> =
        watchIntentFactory.get().createWatchIntent(params, isAutoplay)
            .flatMap {
                when (it) {
                    is WatchIntentCreated -> watchManager.watch(it.watchIntent)
                        .map { playable ->
                            PlayableCreated(playable)
                        }
                    is ValidationError -> Single.just(PlayableResultError(it))
                }
            }
}
