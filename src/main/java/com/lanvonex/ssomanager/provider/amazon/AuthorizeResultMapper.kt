/*
 * Converts Amazon SDK authorization outcomes into the library's models: a success keeps only the
 * access token, and an error keeps its message, type name and throwable.
 */
package com.lanvonex.ssomanager.provider.amazon

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.lanvonex.ssomanager.model.AccessTokenResult
import com.lanvonex.ssomanager.model.AuthResult as ZAuth
import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.ResponseMapper

internal class AuthorizeResultMapper : ResponseMapper<AuthorizeResult, AuthError> {
	override fun mapResult(result: AuthorizeResult): ZAuth = AccessTokenResult(result.accessToken)

	/**
	 * A null error gives a ZError whose fields are all null; fillInStackTrace resets the stack to
	 * this call and returns the same error.
	 */
	override fun mapError(e: AuthError?) = ZError(e?.message, e?.type?.name, e?.fillInStackTrace())
}
