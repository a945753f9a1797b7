/*
 * Wraps a ZError given by the caller in an SsoProviderBase whose toException turns any ZError into
 * a GoogleSsoException.
 */
package com.lanvonex.ssomanager.provider.google

import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.SsoException
import com.lanvonex.ssomanager.provider.SsoProviderBase

class GoogleSsoErrorWrapper(zError: ZError): SsoProviderBase(zError) {
    override fun toException(zError: ZError): SsoException {
        return SsoException.GoogleSsoException(
            zError
        )
    }
}
