/*
 * Operations a shop presenter can call on its screen: loading and going back in an embedded page,
 * closing, opening external URIs and reading the cookie store.
 */
package com.lanvonex.mobile.onboarding.webview

import android.app.Activity
import com.lanvonex.core.model.SsoProvider

interface ShopView {

    fun onClose()

    /**
     * Show message
     *
     * @param message       message to show
     */
    fun showMessage(message: CharSequence)

    fun openUri(intentAction: String, uriString: String)

    fun showSignupUrl(signupUrl: String)

    fun onSsoProviderSelected(ssoProvider: SsoProvider)

    fun finish()

    fun loadUrl(url: String)

    fun canGoBack2(): Boolean

    fun goBack2()

    /**
     * Nullable here, though ShopFragment narrows it to a non-null String.
     */
    fun getCookieStore(): String?

    fun getHostActivity(): Activity
}
