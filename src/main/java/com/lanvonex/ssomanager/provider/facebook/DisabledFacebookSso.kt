package com.lanvonex.ssomanager.provider.facebook

import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.SsoException
import com.lanvonex.ssomanager.provider.SsoProviderBase

/**
 * Stub Sso provider that wraps ZError and finally throws an SsoException with ZError.
 */
class DisabledFacebookSso: SsoProviderBase(
    ZError("Facebook SSO is disabled.", "FACEBOOK_SSO_DISABLED")
) {
    /**
     * The given ZError is wrapped in a FacebookSsoException, which is the same exception type
     * FacebookSsoProvider raises.
     */
    override fun toException(zError: ZError): SsoException {
        return SsoException.FacebookSsoException(zError)
    }
}
