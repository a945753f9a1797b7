package com.lanvonex.mobile.onboarding.webview

import app.base.PlayerLifecycleListener
import app.base.PlayerView

/**
 * Contract that defines the interaction between the shop view and presenter.
 *
 */
interface ShopContract : PlayerLifecycleListener, PlayerView<ShopView> {

    fun attachView(view: ShopView)

    /**
     * True when the back press was consumed.
     */
    fun onBackPressed(): Boolean

    fun loadUrl(url: String)

    fun showMessage(message: CharSequence)

    fun clearSsoSuccessUrl()

    /**
     * True when the URL was handled here and the WebView must not load it.
     */
    fun shouldOverrideUrl(url: String): Boolean
}
