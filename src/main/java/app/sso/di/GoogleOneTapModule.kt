/*
 * Wires Google One Tap sign-in for Dagger. provideSignInRequest and provideSignInClient each
 * return null under their own conditions. provideOneTapProvider builds GoogleOneTapSsoProvider
 * only when both are non-null; otherwise it wraps a ZError in GoogleOneTapError, and
 * getOneTapErrorCode names the cause from the config. The provider also gets two mappers: one for
 * a token String under "oneTapTokenMapper" and an unnamed one for a Pair of Strings. It shares the
 * PublishSubject<SsoEvent> as well.
 */
package app.sso.di

import android.content.Context
import androidx.annotation.Nullable
import com.lanvonex.ssomanager.GoogleSsoConfig
import com.lanvonex.ssomanager.SsoConfig
import com.lanvonex.ssomanager.model.ZError
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoEvent
import com.lanvonex.ssomanager.provider.SsoProvider2 as SsoProvider
import com.lanvonex.ssomanager.provider.google.onetap.CredentialsResultMapper
import com.lanvonex.ssomanager.provider.google.onetap.GoogleOneTapError
import com.lanvonex.ssomanager.provider.google.onetap.GoogleOneTapSsoProvider
import com.lanvonex.ssomanager.provider.google.onetap.TokenResponseMapper
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import javax.inject.Named

@Module
class GoogleOneTapModule {

    @Named("googleOneTapRequestCode")
    @Provides
    fun getOneTapRequestCode(): Int = 10516

    @Nullable
    @Provides
    fun provideSignInRequest(config: SsoConfig): BeginSignInRequest? {
        val googleConfig = config.google

        // Both the flag and a client id are needed, because the id is passed to setServerClientId.
        // The request supports saved passwords and Google ID tokens. It offers every account on
        // the device rather than only previously authorized ones, and it does not auto-select an
        // account.
        return if (googleConfig.oneTapEnabled && googleConfig.clientId != null) {
            BeginSignInRequest.builder().setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(googleConfig.clientId)
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                )
                .setAutoSelectEnabled(false)
                .build()
        } else {
            null
        }
    }

    @Named("oneTapTokenMapper")
    @Provides
    fun provideOneTapTokenMapper(): ResponseMapper<String, Exception> = TokenResponseMapper()

    @Provides
    fun provideCredentialsResponseMapper(): ResponseMapper<Pair<String, String>, Exception> =
        CredentialsResultMapper() as ResponseMapper<Pair<String, String>, Exception>

    /**
     * Depends only on oneTapEnabled. With One Tap on but no client id, the client exists while the
     * request is null, so the provider takes the error path.
     */
    @Nullable
    @Provides
    fun provideSignInClient(config: SsoConfig, context: Context): com.google.android.gms.auth.api.identity.SignInClient? =
        if (config.google.oneTapEnabled) {
            com.google.android.gms.auth.api.identity.Identity.getSignInClient(context)
        } else {
            null
        }

    @Named("googleOneTapProvider")
    @Provides
    fun provideOneTapProvider(
        config: SsoConfig,
        @Nullable
        signInClient: com.google.android.gms.auth.api.identity.SignInClient?,
        @Nullable
        request: BeginSignInRequest?,
        @Named("oneTapTokenMapper") tokenResponseMapper: ResponseMapper<String, java.lang.Exception>,
        credentialsResponseMapper: ResponseMapper<Pair<String, String>, java.lang.Exception>,
        resultPublishSubject: PublishSubject<SsoEvent>
    ): SsoProvider {
        val googleConfig = config.google

        // Decides on the built objects, not on the config flags.
        return if (signInClient != null && request != null) {
            GoogleOneTapSsoProvider(
                config.androidConfig,
                signInClient,
                request,
                tokenResponseMapper,
                credentialsResponseMapper,
                resultPublishSubject
            )
        } else {
            val errorCode = getOneTapErrorCode(googleConfig)
            val error = ZError("Google One Tap SSO is disabled.", errorCode)
            GoogleOneTapError(error)
        }
    }

    /**
     * Order matters: a disabled flag wins over a missing client id. Example: oneTapEnabled true
     * with clientId null gives GOOGLE_ONE_TAP_CLIENT_ID_NOT_AVAILABLE.
     */
    fun getOneTapErrorCode(config: GoogleSsoConfig): String {
        return when {
            !config.oneTapEnabled -> "GOOGLE_ONE_TAP_SSO_DISABLED"
            config.clientId == null -> "GOOGLE_ONE_TAP_CLIENT_ID_NOT_AVAILABLE"
            else -> "GOOGLE_ONE_TAP_GENERIC_AUTH_ERROR"
        }
    }
}
