package com.lanvonex.core.component.hub.vod.subscriptions

import app.base.AppPreferences
import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.VodSubscriptionResponse
import io.reactivex.Single

/**
 * The user's VOD subscriptions, requested from the server through VodZapiService; the last answer is kept, and its
 * term tokens are stored in AppPreferences, where VodSubscriptionUtils reads them.
 */
class VodSubscriptionsRepository(
    private val vodZapiService: VodZapiService,
    private val appPreferences: AppPreferences
) {
    private var subscriptions: VodSubscriptionResponse? = null

    /** Requests the subscriptions when forced or not yet loaded; otherwise gives the kept answer. */
    fun loadSubscriptions(force: Boolean): Single<VodSubscriptionResponse> {
        val held = subscriptions
        return if (force || held == null) {
            vodZapiService.getSubscriptions().doOnSuccess { subscriptions = it; appPreferences.vodSubscriptionsUpdated = it.subscriptions.orEmpty() }
        } else {
            Single.just(held)
        }
    }
}
