/*
 * Forwards authorization and sign-out to the Login with Amazon AuthorizationManager through an
 * object that can be passed in as a dependency.
 */
package com.lanvonex.ssomanager.provider.amazon

import android.content.Context
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.Scope
import com.amazon.identity.auth.device.api.workflow.RequestContext
import com.lanvonex.ssomanager.provider.amazon.callback.LogoutListener

object AmazonSdkWrapper {
	/**
	 * Builds one request bound to the context with every given scope; the outcome reaches
	 * listeners registered on that context, not a return value.
	 */
	fun authorize(scopes: Array<Scope>, requestContext: RequestContext) {
		AuthorizationManager.authorize(
			AuthorizeRequest.Builder(requestContext)
				.addScopes(*scopes)
				.build()
		)
	}

	fun signOut(context: Context, logoutListener: LogoutListener) {
		AuthorizationManager.signOut(context, logoutListener)
	}
}
