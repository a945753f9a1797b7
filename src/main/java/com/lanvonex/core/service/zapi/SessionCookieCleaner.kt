package com.lanvonex.core.service.zapi

import android.webkit.CookieManager

/**
 * Built by [CookieManagerFactory] around the WebView cookie manager; no caller uses a member of it.
 */
class SessionCookieCleaner(private val cookieManager: CookieManager)
