/*
 * Adds a reload request to ShopView; ShopFragment passes it to its listener.
 */
package com.lanvonex.mobile.onboarding.webview

interface ShopReloadView : ShopView {

    fun onReload()
}
