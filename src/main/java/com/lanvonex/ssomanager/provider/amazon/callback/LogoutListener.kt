/*
 * Finishes an RxJava Completable from the Amazon sign-out callback: success completes it, and any
 * SDK error, including a null one, fails it with an AmazonSsoException built by the shared mapper.
 */
package com.lanvonex.ssomanager.provider.amazon.callback

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.Listener
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.lanvonex.ssomanager.provider.ResponseMapper
import com.lanvonex.ssomanager.provider.SsoException
import io.reactivex.CompletableEmitter

class LogoutListener(
	private val emitter: CompletableEmitter,
	private val responseMapper: ResponseMapper<AuthorizeResult, AuthError>,
) : Listener<Void, AuthError> {
	override fun onSuccess(v: Void?) {
		emitter.onComplete()
	}

	override fun onError(e: AuthError?) {
		emitter.onError(SsoException.AmazonSsoException(responseMapper.mapError(e)))
	}
}
