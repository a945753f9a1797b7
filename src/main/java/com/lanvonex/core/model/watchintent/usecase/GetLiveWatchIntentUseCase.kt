/*
 * Wraps a live id in LiveWatchIntentParams. No lookup happens, so the Single emits at once.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.tracking.Tracking

import io.reactivex.Single

class GetLiveWatchIntentUseCase() {

    fun execute(params: GetLiveWatchIntentParams): Single<LiveWatchIntentParams> {
        // The tracking event is fixed to CAST_CONNECT, and other constructor values keep their
        // defaults.
        return Single.just(LiveWatchIntentParams(params.id, Tracking.Event.CAST_CONNECT, isCastConnect = params.isCastConnect))
    }
}
