/*
 * Loads a recording by id from RecordingRepository and wraps it in RecordingWatchIntentParams with
 * the caller's playback options.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.tracking.Tracking

import app.recording.actions.RecordingRepository

import io.reactivex.Single

class GetRecordingWatchIntentUseCase(val repository: RecordingRepository) {

    /**
     * The recording comes from the repository, and the start position, playWhenReady and cast flag
     * are copied from params. The event is always CAST_CONNECT, and repository errors reach the
     * subscriber unchanged.
     */
    fun execute(params: GetRecordingWatchIntentParams): Single<RecordingWatchIntentParams> =
        repository.getRecordingById(params.id)
            .map { recording ->
                RecordingWatchIntentParams(
                    recording,
                    Tracking.Event.CAST_CONNECT,
                    params.startPositionAfterPadding,
                    params.playWhenReady,
                    params.isCastConnect
                )
            }
}
