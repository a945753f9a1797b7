/*
 * Fetches program info for an id and wraps it as ReplayWatchIntentParams.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.epg.ZapiEpgDataSource
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.tracking.Tracking

import io.reactivex.Single

class GetReplayWatchIntentUseCase(private val zapiEpgDataSource: ZapiEpgDataSource) {

    /**
     * The program id is resolved through the EPG source before building the params. The start
     * position, playWhenReady and cast flag are copied as given, with a fixed CAST_CONNECT event,
     * and EPG errors propagate to the subscriber.
     */
    fun execute(params: GetReplayWatchIntentParams): Single<ReplayWatchIntentParams> =
        zapiEpgDataSource.getProgramInfo(params.id)
            .map { programInfo ->
                ReplayWatchIntentParams(
                    programInfo,
                    Tracking.Event.CAST_CONNECT,
                    params.startPositionAfterPadding,
                    params.playWhenReady,
                    params.isCastConnect
                )
            }
}
