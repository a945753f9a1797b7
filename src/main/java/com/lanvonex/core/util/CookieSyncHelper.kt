/*
 * Copies cookies that the okhttp JavaNetCookieJar holds for the API URL into the
 * PersistentCookieJar, but only while the preferences report that a migration from webkit is still
 * needed.
 */
package com.lanvonex.core.util

import app.base.AppPreferences
import app.content.ApiUrlProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar

class CookieSyncHelper(private val persistentCookieJar: PersistentCookieJar,
                       private val javaNetCookieJar: okhttp3.JavaNetCookieJar,
                       private val zapiUrlProvider: ApiUrlProvider,
                       private val appPrefs: AppPreferences) {
    fun syncCookies() {
        if (appPrefs.isCookieNeedMigrationFromWebkit) {
            val zapiUrl = zapiUrlProvider.apiService
            val oldCookies = javaNetCookieJar.loadForRequest(zapiUrl)
            if (oldCookies.isNotEmpty()) {
                persistentCookieJar.saveFromResponse(zapiUrl, oldCookies)
            }
            // Called whether or not any cookies were found, after the copy step.
            appPrefs.disableCookieMigration()
        }
    }
}
