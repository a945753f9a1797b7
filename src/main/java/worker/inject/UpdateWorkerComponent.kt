/*
 * Dagger component that injects the favorites and channels update workers using bindings from
 * AppComponent plus the Context from ContextModule.
 */
package worker.inject

import com.lanvonex.core.component.channel.ChannelsUpdateWorker
import com.lanvonex.core.component.channel.FavoritesUpdateWorker
import app.di.module.AppComponent
import dagger.Component

@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(ContextModule::class))
interface UpdateWorkerComponent {

    fun injectFavoritesWorker(favoritesUpdateWorker: FavoritesUpdateWorker)

    fun injectChannelsWorker(channelsUpdateWorker: ChannelsUpdateWorker)


    /**
     * Both setters must be called before build(), because Dagger cannot create the dependency or
     * this module on its own.
     */
    @Component.Builder
    interface Builder {

        fun setAppModule(appComponent: AppComponent): Builder

        fun setContextModule(contextModule: ContextModule): Builder

        fun build(): UpdateWorkerComponent
    }

}
