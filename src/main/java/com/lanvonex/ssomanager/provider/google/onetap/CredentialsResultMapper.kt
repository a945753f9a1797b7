/*
 * Turns a One Tap result into an AuthResult: an email and password pair becomes a
 * CredentialsResult, while every error, null included, maps to one fixed generic ZError.
 */
package com.lanvonex.ssomanager.provider.google.onetap

import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.CredentialsResult
import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.ResponseMapper

class CredentialsResultMapper : ResponseMapper<Pair<String, String>, Exception> {
    override fun mapResult(result: Pair<String, String>): AuthResult {
        return CredentialsResult(email = result.first, password = result.second)
    }

    override fun mapError(error: Exception?): ZError {
        return ZError("Generic Error", "GOOGLE_ONE_TAP_GENERIC_AUTH_ERROR")
    }

}
