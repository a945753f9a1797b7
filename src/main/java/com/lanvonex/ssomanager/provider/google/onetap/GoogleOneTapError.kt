/*
 * Wraps a ZError so that its exception form is always a GoogleOneTapSsoException carrying that
 * same ZError.
 */
package com.lanvonex.ssomanager.provider.google.onetap

import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.SsoException
import com.lanvonex.ssomanager.provider.SsoProviderBase

class GoogleOneTapError(zError: ZError) : SsoProviderBase(zError) {
    override fun toException(zError: ZError): SsoException = SsoException.GoogleOneTapSsoException(zError)
}
