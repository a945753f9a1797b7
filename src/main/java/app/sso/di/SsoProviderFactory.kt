/*
 * Dagger module that builds the Amazon sign-in provider and its inputs: the SDK wrapper and
 * request context factory objects, the process lifecycle, the scopes and an AuthorizeResult
 * mapper. provideAmazonProvider returns AmazonSsoProvider only when amazonEnabled is set, and
 * DisabledSsoProvider otherwise. The inputs are resolved by Dagger before the method runs, so they
 * are built in either case.
 */
package app.sso.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.lanvonex.ssomanager.SsoConfig
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.ProfileScope
import com.amazon.identity.auth.device.api.authorization.Scope
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoProvider2 as SsoProvider
import com.lanvonex.ssomanager.provider.amazon.AmazonSdkWrapper
import com.lanvonex.ssomanager.provider.amazon.AmazonSsoProvider
import com.lanvonex.ssomanager.provider.amazon.AuthorizeResultMapper
import com.lanvonex.ssomanager.provider.amazon.DisabledSsoProvider
import com.lanvonex.ssomanager.provider.amazon.RequestContextFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SsoProviderFactory {

    /**
     * Hands out the RequestContextFactory object itself rather than a new instance;
     * provideAmazonSdkWrapper does the same for AmazonSdkWrapper.
     */
    @Provides
    fun provideRequestContextFactory() = RequestContextFactory

    @Provides
    fun provideAmazonSdkWrapper() = AmazonSdkWrapper

    /**
     * The lifecycle of the whole process, not of a single activity.
     */
    @Provides
    fun provideLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    @Provides
    fun provideAmazonResponseMapper(): ResponseMapper<AuthorizeResult, AuthError> =
        AuthorizeResultMapper()

    /**
     * Asks Amazon for the basic profile and the postal code.
     */
    @Provides
    fun provideAmazonScopes(): Array<Scope> = arrayOf(
        ProfileScope.profile(),
        ProfileScope.postalCode()
    )

    @Named("amazonProvider")
    @Provides
    fun provideAmazonProvider(
        context: Context,
        config: SsoConfig,
        amazonSdkWrapper: AmazonSdkWrapper,
        amazonRequestContextWrapper: RequestContextFactory,
        scopes: Array<Scope>,
        responseMapper: ResponseMapper<AuthorizeResult, AuthError>,
        lifecycle: Lifecycle
    ): SsoProvider {
        return if (config.amazonEnabled) {
            AmazonSsoProvider(
                context,
                scopes,
                amazonSdkWrapper,
                amazonRequestContextWrapper,
                responseMapper,
                lifecycle
            )
        } else {
            DisabledSsoProvider()
        }
    }
}
