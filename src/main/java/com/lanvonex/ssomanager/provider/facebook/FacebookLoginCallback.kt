/*
 * Connects one Facebook login attempt to an RxJava SingleEmitter. On success, the LoginResult's
 * access token goes through the mapper to become an AuthResult. On cancel or an SDK error, the
 * emitter gets a FacebookSsoException that carries a ZError. After emitting, each of the three
 * outcomes unregisters the callback from the login manager, so later results do not reach this
 * emitter.
 */
package com.lanvonex.ssomanager.provider.facebook

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoException
import io.reactivex.SingleEmitter

/**
 * FacebookLoginCallback maps the result into AuthResult and sends it through single emitter in
 * onSuccess call. In onError and onCancel it will emit an Exception, with the common class type
 * SsoException.
 */
internal class FacebookLoginCallback(
    private val emitter: SingleEmitter<AuthResult>,
    private val responseMapper: ResponseMapper<AccessToken, Exception>,
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager
) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        emitter.onSuccess(responseMapper.mapResult(result.accessToken))
        loginManager.unregisterCallback(callbackManager)
    }

    override fun onCancel() {
        // Cancel has no exception to map, so a fixed ZError with code
        // FACEBOOK_USER_CANCELED_SIGN_IN is built here.
        emitter.onError(
            SsoException.FacebookSsoException(
                ZError("User canceled login.", "FACEBOOK_USER_CANCELED_SIGN_IN")
            )
        )
        loginManager.unregisterCallback(callbackManager)
    }

    override fun onError(e: FacebookException) {
        // The SDK's exception goes through the mapper, which supplies the ZError's message and
        // code.
        emitter.onError(
            SsoException.FacebookSsoException(
                responseMapper.mapError(e)
            )
        )
        loginManager.unregisterCallback(callbackManager)
    }

}
