/*
 * Maps an ID token string to an AccessTokenResult and classifies exceptions into ZError codes by
 * their type.
 */
package com.lanvonex.ssomanager.provider.google.onetap

import com.lanvonex.ssomanager.model.AccessTokenResult
import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.ZError
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.lanvonex.ssomanager.provider.ResponseMapper
import java.io.IOException

class TokenResponseMapper : ResponseMapper<String, Exception> {
    override fun mapResult(result: String): AuthResult {
        return AccessTokenResult(result)
    }

    override fun mapError(error: Exception?): ZError {
        error?.let {
            // IOException and GoogleAuthException get fixed codes; an ApiException is split by
            // status, with unmatched statuses embedded in the code, e.g. status 10 gives
            // GOOGLE_ONE_TAP_SIGN_IN_STATUS_CODE_10; anything else is generic.
            val report = when (it) {
                is IOException -> "GOOGLE_ONE_TAP_IO_EXCEPTION"
                is GoogleAuthException -> "GOOGLE_ONE_TAP_AUTH_EXCEPTION"
                is ApiException -> when (it.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> "GOOGLE_ONE_TAP_NETWORK_EXCEPTION"
                    CommonStatusCodes.CANCELED -> "GOOGLE_ONE_TAP_USER_CANCELED_SIGN_IN"
                    else -> "GOOGLE_ONE_TAP_SIGN_IN_STATUS_CODE_${it.statusCode}"
                }
                else -> "GOOGLE_ONE_TAP_GENERIC_AUTH_ERROR"
            }
            // Keeps the exception's message and the exception itself alongside the code; a null
            // error yields the fixed generic ZError instead.
            return ZError(it.message, report, it)
        } ?: return ZError("Generic Error", "GOOGLE_ONE_TAP_GENERIC_AUTH_ERROR")
    }
}
