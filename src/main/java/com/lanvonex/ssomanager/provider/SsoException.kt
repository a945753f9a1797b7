/*
 * Sealed exceptions, one per provider, that wrap a ZError; the cause is the ZError's throwable, or
 * a new Throwable with its message when there is none.
 */
package com.lanvonex.ssomanager.provider

import com.lanvonex.ssomanager.model.ZError

sealed class SsoException(val zError: ZError) : Exception(zError.throwable ?: Throwable(zError.message)) {

    class AmazonSsoException(zError: ZError) : SsoException(zError)

    class GoogleSsoException(zError: ZError) : SsoException(zError)

    class FacebookSsoException(zError: ZError) : SsoException(zError)

    class GoogleOneTapSsoException(zError: ZError) : SsoException(zError)
}
