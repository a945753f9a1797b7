/*
 * Background job that builds a Dagger component from the application's app component and injects
 * its two use cases. It then refreshes channels and favorites, in that order, on the IO
 * dispatcher.
 */
package com.lanvonex.core.component.channel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import d.e.coroutines.AppDispatchers
import app.base.BaseApplication
import worker.inject.ContextModule
import worker.inject.DaggerUpdateWorkerComponent
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ChannelsUpdateWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var useCase: ChannelsUpdateUseCase

    @Inject
    lateinit var favoritesUpdateUseCase: FavoritesUpdateUseCase

    override suspend fun doWork(): Result = withContext(AppDispatchers.IO) {
        val sensorComponent = DaggerUpdateWorkerComponent.builder()
            .setAppModule((applicationContext as BaseApplication).appComponent)
            .setContextModule(ContextModule(applicationContext))
            .build()

        // Injection must run before the lateinit use cases are read below, or reading them throws.
        sensorComponent.injectChannelsWorker(this@ChannelsUpdateWorker)

        val powerGuideHash = inputData.getString(KEY_POWER_GUIDE_HASH)

        useCase.execute(powerGuideHash)
        // The channel result is dropped, so the worker reports whatever the favorites update
        // returns.
        favoritesUpdateUseCase.execute()
    }

    companion object {
        const val KEY_POWER_GUIDE_HASH = "KEY_POWER_GUIDE_HASH"
    }
}
