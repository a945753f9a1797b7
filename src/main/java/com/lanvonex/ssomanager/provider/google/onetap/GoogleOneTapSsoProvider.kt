/*
 * Runs Google One Tap sign-in on the host activity and caches the outcome in token. authorize
 * starts beginSignIn, launches the returned intent sender, then waits for the first SsoEvent on
 * the shared subject. handleActivityResult turns that event into an AuthResult, and
 * fetchCachedToken emits it. signOut clears token only once the client confirms, and the lifecycle
 * observer drops the activity reference on destroy.
 */
package com.lanvonex.ssomanager.provider.google.onetap

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanvonex.ssomanager.SsoHost
import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.ZError
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoEvent
import com.lanvonex.ssomanager.provider.SsoException
import com.lanvonex.ssomanager.provider.SsoProvider2 as SsoProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject

class GoogleOneTapSsoProvider(
    private val config: SsoHost,
    private val signInClient: SignInClient,
    private val beginSignInRequest: BeginSignInRequest,
    private val tokenResponseMapper: ResponseMapper<String, Exception>,
    private val credentialsResponseMapper: ResponseMapper<Pair<String, String>, Exception>,
    private val resultPublishSubject: PublishSubject<SsoEvent>
) : SsoProvider, DefaultLifecycleObserver {
    var token: AuthResult? = null
    /**
     * Fails at once, without contacting the sign-in client, when no activity is set.
     */
    override fun authorize(): Single<AuthResult> = if (config.activity == null) {
        Single.error(
            SsoException.GoogleOneTapSsoException(
                ZError(
                    message = "activity is not passed.", errorCode = "GOOGLE_FRAGMENT_ACTIVITY_IS_NOT_SET"
                )
            )
        )
    } else {
        // Observing the lifecycle lets onDestroy release the activity reference.
        config.activity?.lifecycle?.addObserver(this)
        // Only ever receives an error, from the beginSignIn failure listener, so it can end the
        // sign-in early.
        val beginFailure = SingleSubject.create<AuthResult>()
        // beginSignIn runs as soon as authorize is called, before the returned Single is
        // subscribed.
        signInClient.beginSignIn(beginSignInRequest).addOnSuccessListener { result ->
            config.activity?.startIntentSenderForResult(
                result.pendingIntent.intentSender, ACTIVITY_RESULT_CODE, null, 0, 0, 0, null
            )
        }.addOnFailureListener { beginFailure.onError(it) }
        // Whichever source signals first wins: the first published SsoEvent, or the begin failure.
        // The subject does not replay, so an event published before subscription is not seen. An
        // exception thrown by handleActivityResult becomes the Single's error.
        Single.ambArray(resultPublishSubject.firstOrError().flatMap {
            handleActivityResult(it)
            fetchCachedToken()
        }, beginFailure)
    }

    override fun signOut(): Completable = Completable.create { emitter ->
        val task = signInClient.signOut()
        // Treats a null task from the Java client as an immediate successful sign-out.
        if (task == null) {
            token = null
            emitter.onComplete()
            return@create
        }
        // On failure token is kept, so fetchCachedToken still returns the old result.
        task.addOnCompleteListener { done ->
            if (!done.isSuccessful) {
                emitter.onError(
                    SsoException.GoogleOneTapSsoException(
                        ZError(
                            message = "Unable to sign out", errorCode = "GOOGLE_ONE_TAP_UNABLE_TO_SIGN_OUT"
                        )
                    )
                )
            } else {
                token = null
                emitter.onComplete()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        config.activity?.lifecycle?.removeObserver(this)
        // After destruction, authorize returns the activity-not-set error until an activity is set
        // again.
        config.activity = null
        super.onDestroy(owner)
    }

    /**
     * Emits the token of the last sign-in, or an error if the user has not signed in.
     */
    fun fetchCachedToken(): Single<AuthResult> = Single.create { emitter ->
        token?.let(emitter::onSuccess)
            ?: emitter.onError(
                SsoException.GoogleOneTapSsoException(
                    ZError(
                        message = "User need to sign in first",
                        errorCode = "GOOGLE_ONE_TAP_USER_DID_NOT_SIGNIN"
                    )
                )
            )
    }

    /**
     * Throws instead of returning, so errors reach authorize through flatMap. Any non-OK result
     * code, e.g. RESULT_CANCELED, is reported as a user cancel.
     */
    fun handleActivityResult(zActivityResult: SsoEvent) {
        if (zActivityResult.resultCode != Activity.RESULT_OK) {
            throw SsoException.GoogleOneTapSsoException(
                ZError(
                    message = "User canceled sign in", errorCode = "GOOGLE_ONE_TAP_USER_CANCELED_SIGN_IN"
                )
            )
        }
        val credential: SignInCredential = signInClient.getSignInCredentialFromIntent(zActivityResult.data)
        val token = credential.googleIdToken
        val username = credential.id
        val password = credential.password
        // An ID token takes precedence; id and password are used only when no token is present,
        // and both must be non-null.
        token?.let {
            this.token = tokenResponseMapper.mapResult(it)
        } ?: run {
            if (username != null && password != null) {
                this.token = credentialsResponseMapper.mapResult(Pair(username, password))
            } else {
                throw SsoException.GoogleOneTapSsoException(
                    ZError("Unable to get token or credentials", "GOOGLE_ONE_TAP_UNABLE_TO_GET_TOKEN")
                )
            }
        }
    }

    companion object {
        const val ACTIVITY_RESULT_CODE = 10516
    }
}
