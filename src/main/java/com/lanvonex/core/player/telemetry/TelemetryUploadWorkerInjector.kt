/*
 * Dagger component that injects TelemetryUploadWorker's dependencies from AppComponent. Callers
 * must call setDependencies before build.
 */
package com.lanvonex.core.player.telemetry

import app.di.module.AppComponent
import dagger.Component

@Component(
        modules = [],
        dependencies = [
            AppComponent::class
        ]
)
interface TelemetryUploadWorkerComponent {
    fun inject(worker: TelemetryUploadWorker)

    @Component.Builder
    interface Builder {
        fun setDependencies(appComponent: AppComponent): Builder
        fun build(): TelemetryUploadWorkerComponent
    }
}
