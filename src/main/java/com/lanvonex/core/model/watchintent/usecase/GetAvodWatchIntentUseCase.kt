/*
 * Turns an AVOD token into AvodWatchIntentParams by loading the video through AvodVideoLoader. It
 * then copies the caller's start position, playWhenReady and isCastConnect values alongside it.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.component.hub.vod.AvodVideoLoader
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.tracking.Tracking

import io.reactivex.Single

class GetAvodWatchIntentUseCase(private val avodRepository: AvodVideoLoader) {

    /**
     * The tracking event is always CAST_CONNECT, even when isCastConnect is false. Loader errors
     * pass through unchanged.
     */
    fun execute(params: GetAvodWatchIntentParams): Single<AvodWatchIntentParams> =
        avodRepository.loadAvodVideo(params.token)
            .map { avod -> AvodWatchIntentParams(avod, Tracking.Event.CAST_CONNECT, params.startPositionAfterPadding, params.playWhenReady, params.isCastConnect) }
}
