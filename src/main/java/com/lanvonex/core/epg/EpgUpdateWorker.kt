/*
 * WorkManager job that switches to the IO dispatcher and injects an UpdateEpgUseCase. It then
 * reads start, end and two flags from its input data and returns whatever the use case's execute
 * produces as the work result.
 */
package com.lanvonex.core.epg

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.base.BaseApplication
import d.e.coroutines.AppDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class EpgUpdateWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var useCase: UpdateEpgUseCase

    override suspend fun doWork(): Result = withContext(AppDispatchers.IO) {
        // Injection has to come before any access to useCase, because reading the lateinit field
        // first would throw.
        EpgComponentFactory.builder()
            .setModule((applicationContext as BaseApplication).appComponent)
            .build()
            .injectUpdateWorker(this@EpgUpdateWorker)

        val inputData: Data = workerParams.inputData
        // Missing keys default to 0 for start and end and to false for both flags, so a request
        // without input data still runs with those values.
        val start = inputData.getLong("start", 0)
        val end = inputData.getLong("end", 0)
        val sendUpdateBroadcast = inputData.getBoolean("send_broadcast", false)
        val resetJson = inputData.getBoolean("reset_json", false)
        val param = UpdateEpgUseCase.Params(start, end, sendUpdateBroadcast, resetJson)
        useCase.execute(param)
    }

    companion object
}
