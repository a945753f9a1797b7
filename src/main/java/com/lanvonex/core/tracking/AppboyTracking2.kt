/*
 * Turns selected tracking calls into AppboyTracking custom events, each named by a string
 * resource. Successful SSO logins and signups, sign-out, purchases and some watch and recording
 * stream actions each log one event. Failed logins and signups, and unmatched categories or
 * actions, log nothing. Application id, screen view and event id calls fall back to TrackingSink's
 * own implementations. Stream events depend on the brand config's isSignupOpen flag, and purchases
 * depend on SessionTrackingValues yielding an aliased country code.
 */
package com.lanvonex.core.tracking

import androidx.lifecycle.LifecycleOwner
import app.base.DefaultBrandConfig
import com.lanvonex.core.model.SsoProvider
import net.appmodule.osnatelTV.R

internal class AppboyTracking2(
    private val appboyProvider: AppboyTracking,
    private val trackingValues: SessionTrackingValues,
    private val variant: DefaultBrandConfig
) : TrackingSink {

    override fun trackApplicationId(applicationId: String) {
        super.trackApplicationId(applicationId)
    }

    /**
     * Only a successful login logs an event, whatever the provider. A failed one sends nothing.
     */
    override fun trackSsoLogin(provider: SsoProvider?, success: Boolean) {
        if (success) {
            appboyProvider.logCustomEvent(R.string.appboy_event_login)
        }
    }

    /**
     * TrackingDispatcher.trackShop reaches this method, so this sink records the call as its shop
     * event.
     */
    override fun trackSignOut() {
        appboyProvider.logCustomEvent(R.string.appboy_event_shop)
    }

    override fun trackScreenView(screenOwner: LifecycleOwner, trackingObject: Tracking.TrackingObject?) {
        super.trackScreenView(screenOwner, trackingObject)
    }

    override fun trackSsoSignup(provider: SsoProvider?, success: Boolean) {
        if (success) {
            appboyProvider.logCustomEvent(R.string.appboy_event_signup)
        }
    }

    override fun trackStreamStart(
        screen: Tracking.TrackingObject?,
        screenVariable: String?,
        category: Tracking.TrackingObject?,
        action: Tracking.TrackingObject?,
        label: String?,
        value: Long?,
        customDimensions: Map<Int, String>?
    ) {
        // If the brand's isSignupOpen flag is false, no stream event is logged at all.
        if (!variant.isSignupOpen) {
            return
        }

        // Only WATCH and RECORDINGS map to events. For example, WATCH with REPLAY logs watchReplay
        // and RECORDINGS with SET_SERIES logs recordingsSetSeries, while any other pairing logs
        // nothing.
        if (category == Tracking.Feature.WATCH) {
            if (action == Tracking.Event.LIVE) {
                appboyProvider.logCustomEvent(R.string.appboy_event_watchLive)
            } else if (action == Tracking.Event.REPLAY) {
                appboyProvider.logCustomEvent(R.string.appboy_event_watchReplay)
            } else if (action == Tracking.Event.PVR) {
                appboyProvider.logCustomEvent(R.string.appboy_event_watchRecording)
            } else if (action == Tracking.Event.AVOD) {
                appboyProvider.logCustomEvent(R.string.appboy_event_watchAvod)
            }
        } else if (category == Tracking.Feature.RECORDINGS) {
            if (action == Tracking.Event.SET) {
                appboyProvider.logCustomEvent(R.string.appboy_event_recordingsSet)
            } else if (action == Tracking.Event.SET_SERIES) {
                appboyProvider.logCustomEvent(R.string.appboy_event_recordingsSetSeries)
            }
        }
    }

    override fun trackPurchase(sku: String) {
        // A null or empty aliased country code suppresses the purchase event. The sku takes no
        // part in the decision.
        val countryCode = trackingValues.getAliasedCountryCode()
        if (countryCode.isNullOrEmpty()) {
            return
        }
        appboyProvider.logCustomEvent(R.string.appboy_event_purchase)
    }

    override fun trackEventId(eventId: String) {
        super.trackEventId(eventId)
    }
}
