/*
 * Bridges the Amazon SDK's authorize callbacks to an RxJava SingleEmitter. A success carrying a
 * token completes the Single with the mapped result, while cancellation, SDK errors and token-less
 * successes each end it with an AmazonSsoException. The class is open so a subclass can add steps
 * after these handlers run.
 */
package com.lanvonex.ssomanager.provider.amazon.callback

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.lanvonex.ssomanager.model.AuthResult as ZAuth
import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoException
import io.reactivex.SingleEmitter

internal open class EmitterAuthorizeListener(
    private val emitter: SingleEmitter<ZAuth>,
    private val responseMapper: ResponseMapper<AuthorizeResult, AuthError>,
) : AuthorizeListener() {

	override fun onCancel(cancellation: AuthCancellation?) {
		// Cancellation bypasses the mapper and uses a fixed code; a null cancellation leaves the
		// message null.
		val ze = ZError(cancellation?.description, "AMAZON_USER_CANCELLED")
		emitter.onError(SsoException.AmazonSsoException(ze))
	}

	override fun onError(authError: AuthError?) {
		emitter.onError(
			SsoException.AmazonSsoException(
				responseMapper.mapError(authError),
			),
		)
	}

	override fun onSuccess(result: AuthorizeResult?) {
		// A null result, or one whose token is null, is reported as an error rather than passed to
		// mapResult.
		if (result?.accessToken != null) {
			emitter.onSuccess(responseMapper.mapResult(result))
		} else {
			emitter.onError(
				SsoException.AmazonSsoException(ZError(errorCode = "AMAZON_USER_NOT_SIGN_IN")),
			)
		}
	}
}
