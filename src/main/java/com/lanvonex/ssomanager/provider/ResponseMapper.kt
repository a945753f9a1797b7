/*
 * Converts a provider's result into an AuthResult and its possibly null error into a ZError.
 */
package com.lanvonex.ssomanager.provider

import com.lanvonex.ssomanager.model.AuthResult
import com.lanvonex.ssomanager.model.ZError

interface ResponseMapper<in Result, in Error> {
    fun mapResult(result: Result): AuthResult
    fun mapError(error: Error?): ZError
}
