/*
 * Callbacks a host activity implements so the shop screen can reload or close.
 */
package com.lanvonex.mobile.onboarding.webview

interface ShopListener {

    fun onReload()

    fun onClose()
}
