package com.lanvonex.core.model

/**
 * A purchase still to be activated at the backend: the shop and its receipt JSON. Stored with
 * Gson while it is pending.
 */
class PendingSubscription(
    @JvmField val shop: Shop,
    @JvmField val receipt: String
)
