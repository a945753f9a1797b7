/*
 * Builds TimeshiftWatchIntentParams directly from its inputs. Unlike the other use cases here, it
 * returns the value synchronously rather than as a Single, since no lookup is needed.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.tracking.Tracking

class GetTimeShiftWatchIntentUseCase() {

    fun execute(params: GetTimeShiftWatchIntentParams): TimeshiftWatchIntentParams {
        return TimeshiftWatchIntentParams(params.cid, Tracking.Event.CAST_CONNECT, params.startPositionInMs, params.timeshiftRegisteredAtTimeInSecs, params.playWhenReady, params.isCastConnect)
    }
}
