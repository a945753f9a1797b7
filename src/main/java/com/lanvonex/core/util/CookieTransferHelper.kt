/*
 * Copies the cookies the PersistentCookieJar holds for the API URL built from an appId over to the
 * current API URL, in the same jar. copyCookies does nothing when either URL is null; otherwise it
 * rebuilds each loaded cookie and saves it under the current URL.
 */
package com.lanvonex.core.util

import app.content.ApiUrlProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import okhttp3.Cookie

class CookieTransferHelper(private val persistentCookieJar: PersistentCookieJar,
                           private val zapiUrlProvider: ApiUrlProvider) {

    fun copyCookies(appId: String) {
        val zapiUrl = zapiUrlProvider.apiService
        val targetZapiUrl = zapiUrlProvider.createApiService(appId)

        if (zapiUrl != null && targetZapiUrl != null) {
            val originalCookies = persistentCookieJar.loadForRequest(targetZapiUrl)
            // Each copy is bound host-only to the current URL's host; only name, value, path and
            // expiry carry over from the source cookie.
            val newCookies = originalCookies.map { cookie -> Cookie.Builder()
                                .hostOnlyDomain(zapiUrl.host())
                                .expiresAt(cookie.expiresAt())
                                .value(cookie.value())
                                .name(cookie.name())
                                .path(cookie.path())
                                .build() }
            persistentCookieJar.saveFromResponse(zapiUrl, newCookies)
        }
    }
}
