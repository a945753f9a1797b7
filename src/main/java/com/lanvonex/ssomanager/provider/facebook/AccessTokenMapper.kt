/*
 * Converts a Facebook AccessToken into an AccessTokenResult that keeps only its token string, and
 * turns an exception into a ZError.
 */
package com.lanvonex.ssomanager.provider.facebook

import com.facebook.AccessToken
import com.lanvonex.ssomanager.model.AccessTokenResult
import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.ResponseMapper

/**
 * Facebook SDK's mapper to AuthResult class.
 */
class AccessTokenMapper: ResponseMapper<AccessToken, Exception> {

    override fun mapResult(result: AccessToken): AuthResult {
        return AccessTokenResult(result.token)
    }

    /**
     * A null exception gives code FACEBOOK_GENERIC_EXCEPTION with no cause; otherwise the
     * exception's message and the exception itself are kept under FACEBOOK_EXCEPTION.
     */
    override fun mapError(e: Exception?): ZError {
        return e?.let {
            ZError(it.message, "FACEBOOK_EXCEPTION", e)
        } ?: ZError("Generic exception", "FACEBOOK_GENERIC_EXCEPTION")
    }
}
