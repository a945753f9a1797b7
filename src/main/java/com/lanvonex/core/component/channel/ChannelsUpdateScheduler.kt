/*
 * Replaces any scheduled channel refresh with a daily ChannelsUpdateWorker job and passes an
 * optional power guide hash to it as input data.
 */
package com.lanvonex.core.component.channel

import androidx.work.Data
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.lanvonex.core.component.channel.ChannelsUpdateWorker.Companion.KEY_POWER_GUIDE_HASH
import java.util.concurrent.TimeUnit

class ChannelsUpdateScheduler(private val workManager: WorkManager) {

    @JvmOverloads
    fun enqueueChannelsUpdate(triggerImmediate: Boolean = false) {
        // Passes a null hash, so ChannelsUpdateUseCase falls back to the hash stored in the
        // session.
        schedulePeriodicChannelsUpdate(null, triggerImmediate)
    }

    fun schedulePeriodicChannelsUpdate(powerGuideHash: String?, triggerImmediate: Boolean) {
        // Cancelling by the "channels" tag first leaves only the job enqueued by this call under
        // that tag.
        workManager.cancelAllWorkByTag("channels")

        val inputData = Data.Builder()
            .put(KEY_POWER_GUIDE_HASH, powerGuideHash)
            .build()

        val periodicWorkRequestBuilder = PeriodicWorkRequest.Builder(ChannelsUpdateWorker::class.java, 1, TimeUnit.DAYS)
            .setInputData(inputData)
            .addTag("channels")

        if (triggerImmediate) {
            periodicWorkRequestBuilder.setInitialDelay(0, TimeUnit.MILLISECONDS)
        }

        workManager.enqueue(periodicWorkRequestBuilder.build())
    }
}
