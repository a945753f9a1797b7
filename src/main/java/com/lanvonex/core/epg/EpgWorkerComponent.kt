/*
 * Injection contract for the two guide workers. The builder takes the app component before
 * build().
 */
package com.lanvonex.core.epg

import app.di.module.AppComponent

interface EpgWorkerComponent {

    fun injectUpdateWorker(worker: EpgUpdateWorker)
    fun injectShrinkingWorker(worker: EpgShrinkingWorker)

    interface Builder {
        fun build(): EpgWorkerComponent
        fun setModule(module: AppComponent): Builder
    }
}
