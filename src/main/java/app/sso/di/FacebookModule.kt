/*
 * Builds the Facebook login pieces for Dagger and picks between FacebookSsoProvider and
 * DisabledFacebookSso. Each factory checks config.facebookEnabled on its own. When the flag is
 * false, the callback and login managers are null, the request code is 0 and the provider falls
 * back to the disabled one. A working provider gets the scopes, the shared
 * PublishSubject<SsoEvent> and the AccessToken mapper.
 */
package app.sso.di

import androidx.annotation.Nullable
import com.lanvonex.ssomanager.SsoConfig
import com.facebook.AccessToken
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoEvent
import com.lanvonex.ssomanager.provider.SsoProvider2 as SsoProvider
import com.lanvonex.ssomanager.provider.facebook.AccessTokenMapper
import com.lanvonex.ssomanager.provider.facebook.DisabledFacebookSso
import com.lanvonex.ssomanager.provider.facebook.FacebookSsoProvider
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import javax.inject.Named

@Module
class FacebookModule {

    /**
     * Dagger keys include the type, so this List<String> named "scope" does not clash with the
     * String of the same name in GoogleModule.
     */
    @Provides
    @Named("scope")
    fun provideFacebookScopes(): List<String> = listOf(
        "email",
        "public_profile",
        "user_birthday"
    )

    @Provides
    @Nullable
    fun provideCallbackManager(
        config: SsoConfig
    ): com.facebook.CallbackManager? = if (config.facebookEnabled) {
        com.facebook.CallbackManager.Factory.create()
    } else {
        null
    }

    /**
     * This value goes into the request code list of RequestCodeModule, so with Facebook disabled
     * that list holds 0 in its first slot.
     */
    @Named("facebookRequestCode")
    @Provides
    fun provideRequestCode(
        config: SsoConfig
    ): Int = if (config.facebookEnabled) {
        com.facebook.FacebookSdk.getCallbackRequestCodeOffset()
    } else {
        0
    }

    @Named("facebookProvider")
    @Provides
    fun provideFacebookProvider(
        config: SsoConfig,
        @Nullable loginManager: com.facebook.login.LoginManager?,
        @Nullable callbackManager: com.facebook.CallbackManager?,
        @Named("scope") scopes: List<String>,
        resultPublishSubject: PublishSubject<SsoEvent>,
        responseMapper: ResponseMapper<AccessToken, Exception>
    ): SsoProvider {
        // All three conditions must hold. A null manager alone is enough to fall back to
        // DisabledFacebookSso, even with the flag on.
        return if (config.facebookEnabled && loginManager != null && callbackManager != null) {
            FacebookSsoProvider(
                config.androidConfig,
                loginManager,
                callbackManager,
                scopes,
                resultPublishSubject,
                responseMapper
            )
        } else {
            DisabledFacebookSso()
        }
    }

    @Nullable
    @Provides
    fun provideLoginManager(config: SsoConfig): com.facebook.login.LoginManager? = if (config.facebookEnabled) {
        com.facebook.login.LoginManager.getInstance()
    } else {
        null
    }

    @Provides
    fun provideFacebookResponseMapper(): ResponseMapper<AccessToken, Exception> =
        AccessTokenMapper()
}
