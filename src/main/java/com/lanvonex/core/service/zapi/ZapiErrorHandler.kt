package com.lanvonex.core.service.zapi

import com.lanvonex.core.model.domain.SessionInfo
import com.lanvonex.network_util.exceptions.ZapiException
import io.reactivex.Single
import io.reactivex.functions.Function
import app.base.AppPreferences
import app.content.SessionCookieManager

/**
 * A utility class which can be used to build any zapi interface to make
 * calls with session recovery mechanism. It uses [zapiClientV2] to
 * make a session refresh call.
 */
class ZapiErrorHandler(
    private val appPrefs: AppPreferences,
    private val cookieStoreProvider: SessionCookieManager,
    private val zapiClientV2: SessionRepository,
) {

    /**
     * Any successful renewal means retry; a failed renewal surfaces as the Single's error, not
     * false.
     */
    private object SessionInfoTrueMapper : Function<SessionInfo, Boolean> {
        override fun apply(it: SessionInfo): Boolean = true
    }

    /**
     * Renews the session and maps a successful renewal to true.
     */
    private fun renewSession(): Single<Boolean> =
        zapiClientV2.refreshSessionInfo().map(SessionInfoTrueMapper)

    /**
     * Any other code gives false, so the caller does not retry.
     */
    fun handleZapiException(zapiException: com.lanvonex.network_util.exceptions.ZapiException): Single<Boolean> =
        when (zapiException.errorCode) {
            3 -> { renewSession() }
            18 -> {
                // These clearing steps run as soon as this method is called, before the returned
                // Single is subscribed.
                appPrefs.setFailedSubscription(null)
                cookieStoreProvider.clearCookies()
                renewSession()
            }
            else -> Single.just(false)
        }
}
