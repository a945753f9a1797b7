package com.lanvonex.core.component.hub.vod.subscription

/**
 * How a VOD title's terms catalogs offer it: only by subscription, by subscription and by order, or not by subscription.
 */
enum class SubscriptionStatus {
    ONLY_SUBSCRIBABLE,
    SUBSCRIBABLE,
    NOT_SUBSCRIBABLE
}
