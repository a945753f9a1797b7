/*
 * Wires Google sign-in for Dagger: a fixed request code, sign-in options that ask for the email,
 * an OAuth scope string and a response mapper, all fed into provideGoogleProvider.
 * GoogleSsoProvider is built only when Google SSO is enabled, Play Services are available and
 * options exist. Otherwise a GoogleSsoErrorWrapper carries a ZError whose code names the failed
 * condition.
 */
package app.sso.di

import androidx.annotation.Nullable
import com.lanvonex.ssomanager.SsoConfig
import com.lanvonex.ssomanager.model.ZError
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoEvent
import com.lanvonex.ssomanager.provider.SsoProvider2 as SsoProvider
import com.lanvonex.ssomanager.provider.google.GoogleResponseMapper
import com.lanvonex.ssomanager.provider.google.GoogleSsoErrorWrapper
import com.lanvonex.ssomanager.provider.google.GoogleSsoProvider
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import javax.inject.Named

@Module
class GoogleModule {

    @Named("googleRequestCode")
    @Provides
    fun getGoogleRequestCode(): Int = 54648

    /**
     * Returns null when Google SSO is disabled, which is one of the conditions
     * provideGoogleProvider checks.
     */
    @Nullable
    @Provides
    fun provideSignInOptions(
        zSsoConfig: SsoConfig
    ): GoogleSignInOptions? =
        if (zSsoConfig.google.googleSsoEnabled) {
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        } else {
            null
        }

    @Named("googleProvider")
    @Provides
    fun provideGoogleProvider(
        config: SsoConfig,
        @Nullable
        options: GoogleSignInOptions?,
        @Named("scope") scope: String,
        resultPublishSubject: PublishSubject<SsoEvent>,
        @Named("googleResponseMapper") googleResponseMapper: ResponseMapper<String, Exception>
    ): SsoProvider = if (config.google.googleSsoEnabled &&
        config.google.playServicesAvailable &&
        options != null
    ) {
        GoogleSsoProvider(
            config.androidConfig,
            options,
            scope,
            resultPublishSubject,
            googleResponseMapper
        )
    } else {
        // The disabled flag is checked first. With Google SSO enabled but Play Services missing,
        // the code is GOOGLE_PLAY_SERVICE_NOT_AVAILABLE; the message text is the same for both
        // codes.
        val errorCode = if (!config.google.googleSsoEnabled) {
            "GOOGLE_SSO_DISABLED"
        } else {
            "GOOGLE_PLAY_SERVICE_NOT_AVAILABLE"
        }
        val error = ZError("Google SSO is disabled.", errorCode)
        GoogleSsoErrorWrapper(error)
    }

    @Named("googleResponseMapper")
    @Provides
    fun provideGoogleResponseMapper(): ResponseMapper<String, Exception> = GoogleResponseMapper()

    @Named("scope")
    @Provides
    fun getGoogleScope(): String {
        val token = StringBuilder()
        token.append("oauth2:")
        token.append("https://www.googleapis.com/auth/userinfo.email")
        return token.toString()
    }
}
