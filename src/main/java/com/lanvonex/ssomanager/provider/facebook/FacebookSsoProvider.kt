package com.lanvonex.ssomanager.provider.facebook

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.lanvonex.ssomanager.SsoHost
import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoEvent
import com.lanvonex.ssomanager.provider.SsoException
import com.lanvonex.ssomanager.provider.SsoProvider2 as SsoProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject

/**
 * FacebookSsoProvider is an implementation of SsoProvider using Facebook SDK. It initiates
 * login requests in the login manager passed during construction. This class subscribes lifecycle
 * callbacks in order to release reference to the host activity.
 */
class FacebookSsoProvider(
    private val config: SsoHost,
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager,
    private val scopes: List<String>,
    private val resultPublishSubject: PublishSubject<SsoEvent>,
    private val responseMapper: ResponseMapper<AccessToken, Exception>
) : SsoProvider, DefaultLifecycleObserver {

    /**
     * Logs out from user's current Facebook session.
     */
    override fun signOut(): Completable {
        // Any exception thrown while logging out reaches the subscriber as a FacebookSsoException,
        // with its ZError built by responseMapper.
        return Completable.create { emitter ->
            try {
                loginManager.logOut()
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(SsoException.FacebookSsoException(responseMapper.mapError(e)))
            }
        }
    }

    /**
     * Initiates Facebook Login. Requires activity to be set before calling this function,
     * in order to start the activity for result to process result.
     */
    override fun authorize(): Single<AuthResult> {
        // A callback left registered by an earlier login is removed before a new login starts, so
        // an old emitter never receives this login's result.
        loginManager.unregisterCallback(callbackManager)
        val activity = config.activity

        // With no activity set, no login starts and the returned Single fails with
        // FACEBOOK_FRAGMENT_ACTIVITY_IS_NOT_SET.
        return activity?.let {
            config.activity?.lifecycle?.addObserver(this@FacebookSsoProvider)

            loginManager.logInWithReadPermissions(activity, scopes)
            // The callback is registered only when an SsoEvent arrives. The event's request code,
            // result code and data are then handed to the callback manager, which routes them to
            // that callback.
            return@let resultPublishSubject.firstOrError().flatMap {
                return@flatMap Single.create<AuthResult> { emitter ->
                    loginManager.registerCallback(callbackManager, createLoginCallback(emitter))
                    callbackManager.onActivityResult(it.requestCode, it.resultCode, it.data)
                }
            }
        } ?: Single.error<AuthResult>(
                SsoException.FacebookSsoException(ZError("Activity is not passed.",
                    "FACEBOOK_FRAGMENT_ACTIVITY_IS_NOT_SET")
                )
            )
    }

    /**
     * Clears the host's activity so that the provider keeps no reference to it after this
     * lifecycle callback.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        config.activity?.lifecycle?.removeObserver(this@FacebookSsoProvider)
        config.activity = null
        super.onDestroy(owner)
    }

    /**
     * Creates FacebookLoginCallback instance with provided parameters.
     */
    private fun createLoginCallback(emitter: SingleEmitter<AuthResult>): FacebookLoginCallback {
        return FacebookLoginCallback(emitter, responseMapper, loginManager, callbackManager)
    }
}
