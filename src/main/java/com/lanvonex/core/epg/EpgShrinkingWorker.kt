/*
 * Background WorkManager job that injects its cleanup use case through the EPG component built
 * from the application's app component. It then runs the cleanup with a parameter of 24 and
 * returns that result.
 */
package com.lanvonex.core.epg

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.base.BaseApplication
import javax.inject.Inject

class EpgShrinkingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var epgDbShrinkingUseCase: EpgDbShrinkerUseCase

    override suspend fun doWork(): Result {
        // Injection must come first; touching the lateinit field before it would throw.
        EpgComponentFactory.builder()
            .setModule((applicationContext as BaseApplication).appComponent)
            .build()
            .injectShrinkingWorker(this)

        val param = EpgDbShrinkerUseCase.CleanupParams(24)
        return epgDbShrinkingUseCase.runCleanup(param)
    }
}
