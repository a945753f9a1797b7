/*
 * Declares the Dagger component over the five SSO modules. Its builder binds the Context and
 * SsoConfig before build(), and inject fills the fields of SsoManager.
 */
package app.sso.di

import android.content.Context
import com.lanvonex.ssomanager.SsoConfig
import com.lanvonex.ssomanager.SsoManager
import dagger.BindsInstance
import dagger.Component

@Component(modules = [SsoProviderFactory::class, GoogleModule::class, FacebookModule::class, GoogleOneTapModule::class, RequestCodeModule::class])
interface SsoComponent {

    fun inject(ssoManager: SsoManager)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun config(config: SsoConfig): Builder

        fun build(): SsoComponent
    }
}
