/*
 * Binds a UuidView into the graph as the display its presenter writes to.
 */
package com.lanvonex.core.settings.uuid

import dagger.Module
import dagger.Provides

@Module
class UuidModule(private val view: UuidView) {

    @Provides
    fun providePresenter(uuidFactory: UuidFactory): UuidPresenter {
        return UuidPresenter(uuidFactory, view)
    }
}
