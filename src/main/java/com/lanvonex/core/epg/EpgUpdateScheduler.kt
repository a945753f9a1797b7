/*
 * Enqueues one-time EpgUpdateWorker runs whose input Data carries a start and an end plus two
 * flags, either for a default window computed from now or for bounds the caller supplies.
 */
package com.lanvonex.core.epg

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lanvonex.core.util.TimeUtils

class EpgUpdateScheduler(private val workManager: WorkManager) {

    fun scheduleDefaultUpdate() {
        val now = System.currentTimeMillis()

        // Both bounds are divided by 1000, turning milliseconds into seconds. The end is taken
        // from now plus three hours through ceilToHour.
        enqueueUpdate(
            TimeUtils.floorToHour(now) / 1000,
            TimeUtils.ceilToHour(now + UPDATE_SCHEDULE_AHEAD_TIME) / 1000
        )
    }

    /**
     * Each call enqueues a separate request with no constraints or unique name, so repeated calls
     * queue repeated runs. start and end pass through unchanged; scheduleDefaultUpdate supplies
     * them in seconds.
     */
    fun enqueueUpdate(start: Long, end: Long, sendBroadcast: Boolean = false, resetJson: Boolean = false) {
        val data = Data.Builder()
            .putLong(KEY_START, start)
            .putLong(KEY_END, end)
            .putBoolean(KEY_SEND_BROADCAST, sendBroadcast)
            .putBoolean(KEY_RESET_JSON, resetJson)
            .build()

        val updateRequest =
            OneTimeWorkRequest.Builder(EpgUpdateWorker::class.java)
                .setInputData(data)
                .build()
        workManager.enqueue(updateRequest)
    }

    companion object {
        // 3 hours
        private const val UPDATE_SCHEDULE_AHEAD_TIME = 10_800_000L
        private const val KEY_START = "start"
        private const val KEY_END = "end"
        private const val KEY_SEND_BROADCAST = "send_broadcast"
        private const val KEY_RESET_JSON = "reset_json"
    }
}
