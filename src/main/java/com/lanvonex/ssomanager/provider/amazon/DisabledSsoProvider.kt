/*
 * Gives SsoProviderBase a fixed AMAZON_SSO_DISABLED error, and maps any ZError it is handed to the
 * Amazon-specific SsoException subtype.
 */
package com.lanvonex.ssomanager.provider.amazon

import com.lanvonex.ssomanager.model.ZError
import com.lanvonex.ssomanager.provider.SsoException
import com.lanvonex.ssomanager.provider.SsoProviderBase

internal class DisabledSsoProvider : SsoProviderBase(
	ZError(
		message = "Amazon SSO is disabled.",
		errorCode = "AMAZON_SSO_DISABLED",
	),
) {

	override fun toException(zError: ZError): SsoException = SsoException.AmazonSsoException(zError)
}
