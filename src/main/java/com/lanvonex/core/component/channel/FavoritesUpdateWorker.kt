/*
 * Background job that refreshes only favorites. It builds the same Dagger worker component as
 * ChannelsUpdateWorker, injects itself and returns the favorites use case's result, running on the
 * IO dispatcher.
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

class FavoritesUpdateWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var favoritesUpdateUseCase: FavoritesUpdateUseCase

    override suspend fun doWork(): Result = withContext(AppDispatchers.IO) {
        // The cast assumes the application is a BaseApplication; any other Application type throws
        // ClassCastException here.
        val sensorComponent = DaggerUpdateWorkerComponent.builder()
            .setAppModule((applicationContext as BaseApplication).appComponent)
            .setContextModule(ContextModule(applicationContext))
            .build()

        sensorComponent.injectFavoritesWorker(this@FavoritesUpdateWorker)

        favoritesUpdateUseCase.execute()
    }
}
