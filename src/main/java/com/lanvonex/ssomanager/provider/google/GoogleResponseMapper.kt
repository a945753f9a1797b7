package com.lanvonex.ssomanager.provider.google

import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.api.ApiException
import com.lanvonex.ssomanager.model.AccessTokenResult
import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.ResponseMapper
import java.io.IOException

/**
 * Mapper for GoogleAuthUtil.getToken() method.
 */
class GoogleResponseMapper : ResponseMapper<String, Exception> {
    override fun mapResult(result: String): AuthResult {
        return AccessTokenResult(result)
    }

    /**
     * A null exception maps to GOOGLE_GENERIC_AUTH_ERROR with no message or cause.
     */
    override fun mapError(e: Exception?): ZError {
        return e?.let {
            // UserRecoverableAuthException extends GoogleAuthException, so it must be checked
            // first or it would map to GOOGLE_AUTH_EXCEPTION. For ApiException, its getStatusCode() value is
            // appended; for example, 7 gives GOOGLE_SIGN_IN_STATUS_CODE_7.
            val errorCode = when (it) {
                is IOException -> "GOOGLE_IO_EXCEPTION"
                is UserRecoverableAuthException -> "GOOGLE_USER_RECOVERABLE_EXCEPTION"
                is GoogleAuthException -> "GOOGLE_AUTH_EXCEPTION"
                is ApiException -> "GOOGLE_SIGN_IN_STATUS_CODE_${it.statusCode}"
                else -> "GOOGLE_GENERIC_AUTH_ERROR"
            }
            ZError(it.message, errorCode, it)
        } ?: ZError("Generic Error", "GOOGLE_GENERIC_AUTH_ERROR")
    }
}
