package com.lanvonex.ssomanager.provider.google

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.lanvonex.ssomanager.SsoHost
import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoEvent
import com.lanvonex.ssomanager.provider.SsoException
import com.lanvonex.ssomanager.provider.SsoProvider2 as SsoProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Implementation of SsoProvider using Google Sign In SDK. It opens the Google Sign In dialog in
 * calling login() method.
 */
class GoogleSsoProvider(
    private val config: SsoHost,
    private val googleSignInOptions: GoogleSignInOptions,
    private val scopes: String,
    private val resultPublishSubject: PublishSubject<SsoEvent>,
    private val responseMapper: ResponseMapper<String, Exception>
) : SsoProvider, DefaultLifecycleObserver {

    /**
     * Holds the client from the latest login. If no login has happened, logout builds a new client
     * from the host's context.
     */
    var signInClient: GoogleSignInClient? = null
        private set

    override fun signOut(): Completable {
        return Completable.create { emitter ->
            val cachedClient = signInClient
                    ?: GoogleSignIn.getClient(
                        config.context,
                        googleSignInOptions
                    )
            val task = cachedClient.signOut()

            // A null task counts as a successful sign out. Only a non-null task that completes without
            // success raises GOOGLE_UNABLE_TO_SIGN_OUT.
            if (task == null) {
                emitter.onComplete()
            } else task.addOnCompleteListener { done ->
                if (done.isSuccessful) {
                    emitter.onComplete()
                    return@addOnCompleteListener
                }
                emitter.onError(
                    SsoException.GoogleSsoException(
                        ZError(
                            "Unable to sign out",
                            "GOOGLE_UNABLE_TO_SIGN_OUT"
                        )
                    )
                )
            }
        }

    }

    override fun authorize(): Single<AuthResult> {
        // With no activity set, no sign-in client is created and the Single fails with
        // GOOGLE_FRAGMENT_ACTIVITY_IS_NOT_SET.
        return config.activity?.let {
            config.activity?.lifecycle?.addObserver(this)

            // This must run before startSignInIntent, which reads signInClient to build the
            // intent.
            initSignInClient(it)
            return@let startSignInIntent(it)
        } ?: Single.error<AuthResult>(
            SsoException.GoogleSsoException(
                ZError("activity is not passed.",
                    "GOOGLE_FRAGMENT_ACTIVITY_IS_NOT_SET"
                )
            )
        )

    }

    /**
     * Clears the host's activity so that the provider keeps no reference to it after this
     * lifecycle callback.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        config.activity?.lifecycle?.removeObserver(this@GoogleSsoProvider)
        config.activity = null
        super.onDestroy(owner)
    }

    private fun initSignInClient(activity: Activity) {
        signInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
        signInClient?.signOut()
    }

    /**
     * Opens Google Sign In dialog, which is bound to host activity's onActivityResult callback.
     * That callback will self publish to the resultPublishSubject which will contain the
     * ZActivityResult object. This method returns a single data stream from resultPublisherSubject
     * that reacts to the published ZActivityResult objects and tries to get the user token from
     * Google.
     */
    private fun startSignInIntent(activity: Activity): Single<AuthResult> {
        // handleActivityResult never compares the event's request code with RC_SIGN_IN. It uses
        // only the result code.
        activity.startActivityForResult(signInClient?.signInIntent, RC_SIGN_IN)
        return resultPublishSubject.firstOrError()
            .flatMap { zActivityResult ->
                handleActivityResult(zActivityResult)
                // Anything handleActivityResult throws fails the Single before getToken runs. On
                // success, getToken reads the last signed-in account from the context, because
                // nothing is passed on.
                getToken()
            }
    }

    /**
     * Returns normally only for RESULT_OK with a task that passes isSuccessful and a non-null getAccount(). Every
     * other case throws a GoogleSsoException.
     */
    fun handleActivityResult(zActivityResult: SsoEvent) {
        when (zActivityResult.resultCode) {
            Activity.RESULT_OK -> {
                val signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(zActivityResult.data)
                if (!signInAccountTask.isSuccessful) {
                    throw SsoException.GoogleSsoException(
                        ZError(
                            "Unable to get google account",
                            "GOOGLE_UNABLE_TO_GET_ACCOUNT"
                        )
                    )
                }

                try {
                    // A missing account fails here and is mapped like any other sign in error
                    signInAccountTask.getResult(ApiException::class.java)
                        ?.account!!
                } catch (e: Exception) {
                    throw SsoException.GoogleSsoException(
                        responseMapper.mapError(
                            e
                        )
                    )
                }
            }
            else -> throw SsoException.GoogleSsoException(
                ZError(
                    "User canceled sign in",
                    "GOOGLE_UNABLE_TO_SIGN_OUT"
                )
            )
        }
    }

    /**
     * GoogleAuthUtil.getToken blocks on network I/O, so subscribe to this off the main thread.
     * IOException and auth failures are mapped by responseMapper.
     */
    fun getToken(): Single<AuthResult> {
        return Single.create { emitter ->
            try {
                val account = GoogleSignIn.getLastSignedInAccount(config.context)
                val token = GoogleAuthUtil.getToken(
                    config.context,
                    account?.account!!,
                    scopes
                )
                emitter.onSuccess(responseMapper.mapResult(token))
            } catch (e: Exception) {
                emitter.onError(
                    SsoException.GoogleSsoException(
                        responseMapper.mapError(
                            e
                        )
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Kept below 65536 (54648 < 0x10000), because FragmentActivity accepts request codes only
         * in the lower 16 bits.
         */
        private const val RC_SIGN_IN = 54648
    }
}
