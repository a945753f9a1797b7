/*
 * Turns a millisecond time into a 23-hour window in seconds. If the window is valid, it runs the
 * guide update use case on a background dispatcher without waiting for it.
 */
package com.lanvonex.core.epg

import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateEpgInteractorImpl(
    private val updateEpgUseCase: UpdateEpgUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : EpgUpdateScheduler2 {

    /**
     * Negative times map to 0, which isValidRange later rejects.
     */
    private fun toStartSeconds(time: Long): Long {
        return if (time >= 0) {
            time / DateUtils.SECOND_IN_MILLIS
        } else {
            0
        }
    }

    private fun toEndSeconds(time: Long): Long {
        return if (time >= 0) {
            // 23 hours in millis
            (time + 82800000) / DateUtils.SECOND_IN_MILLIS
        } else {
            0
        }
    }

    private fun isValidRange(startInSeconds: Long, endInSeconds: Long): Boolean {
        // A time of 0 or less makes start 0, so no update is launched.
        return startInSeconds > 0 && endInSeconds > 0 && endInSeconds > startInSeconds
    }

    private fun launch(
        startInSeconds: Long,
        endInSeconds: Long,
        sendUpdateBroadcast: Boolean,
        resetJson: Boolean
    ) {
        if (isValidRange(startInSeconds, endInSeconds)) {
            val params = UpdateEpgUseCase.Params(
                startInSeconds = startInSeconds,
                endInSeconds = endInSeconds,
                sendUpdateBroadcast = sendUpdateBroadcast,
                resetJson = resetJson
            )
            // Each call creates a new scope, and the Job is not kept. The caller cannot await or
            // cancel it, and the use case's Result is discarded.
            CoroutineScope(ioDispatcher).launch { updateEpgUseCase.execute(params) }
        }
    }

    override fun scheduleUpdate(timeUnaligned: Long) {
        val start = toStartSeconds(timeUnaligned)
        val end = toEndSeconds(timeUnaligned)

        // Scheduled updates never broadcast and never reset the JSON.
        launch(start, end, false, false)
    }

    companion object
}
