package com.lanvonex.ssomanager.model

/**
 * Error of an SSO provider: a message, a provider-specific error code and the original cause, if any.
 */
class ZError(
    val message: String? = null,
    val errorCode: String? = null,
    val throwable: Throwable? = null
)
