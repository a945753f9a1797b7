package com.lanvonex.core.component.hub.vod.subscription

import app.base.AppPreferences
import app.content.Clock
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.TermsCatalog
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType

/**
 * Subscription checks of VOD titles. A subscription catalog is a terms catalog sold neither as EST nor as TVOD;
 * the user is subscribed to it when one of its term tokens is among the VOD subscriptions kept in AppPreferences.
 * An order is valid while it is ordered, not expired and its ordered-until time (seconds) is not past.
 */
class VodSubscriptionUtils(
    private val appPreferences: AppPreferences,
    private val clock: Clock
) {
    private fun List<TermsCatalog>?.subscriptionCatalogs(): List<TermsCatalog> =
        orEmpty().filter { it.vodType != VodType.EST && it.vodType != VodType.TVOD }

    private fun hasValidOrder(status: VodStatus?): Boolean =
        status != null && status.ordered == true && status.expired != true &&
            (status.orderedUntilTimestamp == null || status.orderedUntilTimestamp * 1000 > clock.currentTimeMillis)

    /** The first term of the first subscription catalog. */
    fun getSvodTerm(termsCatalog: List<TermsCatalog>?): Term? =
        termsCatalog.subscriptionCatalogs().firstNotNullOfOrNull { it.terms?.firstOrNull() }

    /** The name of the subscription package a title is in: the token of its first subscription term. */
    fun getPackageName(termsCatalog: List<TermsCatalog>?): String? = getSvodTerm(termsCatalog)?.token

    fun getSubscriptionStatus(termsCatalog: List<TermsCatalog>?): SubscriptionStatus {
        val subscriptionCount = termsCatalog.subscriptionCatalogs().size
        return when {
            subscriptionCount == 0 -> SubscriptionStatus.NOT_SUBSCRIBABLE
            subscriptionCount == termsCatalog.orEmpty().size -> SubscriptionStatus.ONLY_SUBSCRIBABLE
            else -> SubscriptionStatus.SUBSCRIBABLE
        }
    }

    fun isUserSubscribed(termsCatalog: List<TermsCatalog>?): Boolean {
        val subscriptions = appPreferences.vodSubscriptionsUpdated
        return termsCatalog.subscriptionCatalogs().any { catalog -> catalog.terms.orEmpty().any { it.token in subscriptions } }
    }

    fun isWatchableViaSubscription(termsCatalog: List<TermsCatalog>?): Boolean = isUserSubscribed(termsCatalog)

    fun isWatchable(episode: VodEpisode, status: VodStatus?): Boolean =
        hasValidOrder(status) || isUserSubscribed(episode.termsCatalogs)

    fun isInSubscription(movie: VodMovie, status: VodStatus?): Boolean =
        hasValidOrder(status) || isUserSubscribed(movie.termsCatalog)
}
