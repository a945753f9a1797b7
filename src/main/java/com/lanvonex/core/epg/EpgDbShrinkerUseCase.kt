/*
 * Computes a cutoff of now minus retentionHours, passes it to countShows on the repository and to
 * clearOldEntries on the cache holder, logs the count and returns success.
 */
package com.lanvonex.core.epg

import androidx.work.ListenableWorker

import d.e.coroutines.Logger
import java.util.concurrent.TimeUnit

class EpgDbShrinkerUseCase(
    private val dbEpgDataSource: EpgRepository,
    private val guideRepository: CacheParamsHolder
) {
    class CleanupParams(
        val retentionHours: Int
    )

    fun runCleanup(params: CleanupParams): ListenableWorker.Result {
        /**
         * For a retentionHours of 24, the cutoff is now minus 86,400,000 ms.
         */
        val cutoffMillis = System.currentTimeMillis() - params.retentionHours * TimeUnit.HOURS.toMillis(1L)
        val rowsDeleted = dbEpgDataSource.countShows(cutoffMillis)
        guideRepository.clearOldEntries(cutoffMillis)
        Logger.d(TAG, "$rowsDeleted rows affected for cleaning the data")
        return ListenableWorker.Result.success()
    }

    companion object {
        private const val TAG = "EpgDbShrinkerUseCase"
    }
}
