/*
 * Declares the Dagger graph for UuidView: UuidModule supplies the presenter, and AppComponent must
 * supply the UuidFactory that UuidModule needs.
 */
package com.lanvonex.core.settings.uuid

import app.di.module.AppComponent
import dagger.Component

@Component(modules = [UuidModule::class], dependencies = [AppComponent::class])
interface UuidComponent2 {
    fun inject(view: UuidView)

    @Component.Builder
    interface Builder {
        // Both builder calls are required before build(), since UuidModule takes a constructor
        // argument that Dagger cannot create itself.
        fun appComponent(component: AppComponent): Builder
        fun uuidModule(module: UuidModule): Builder
        fun build(): UuidComponent2
    }
}
