/*
 * Fans each tracking call out to every injected TrackingSink. Screen-name, event,
 * dimensioned-screen and error calls all go through dispatchTrackingHit, which sinks receive as
 * trackStreamStart. Those calls are the only ones dropped while paused. Initialization, screen
 * lifecycle, login, signup, purchase, shop and event-id calls go straight to the matching sink
 * method whatever the pause flag says.
 */
package com.lanvonex.core.tracking

import androidx.lifecycle.LifecycleOwner
import d.e.coroutines.Logger
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.network_util.response.ZapiErrorResponse

class TrackingDispatcher(private val trackingReporters: Set<@JvmSuppressWildcards TrackingSink>) {

    /**
     * Changed only through setPaused, and read only by dispatchTrackingHit.
     */
    private var paused: Boolean = false

    fun initialize(applicationId: String) {
        trackingReporters.forEach { it.trackApplicationId(applicationId) }
    }

    fun trackScreen(screen: LifecycleOwner, trackingObject: Tracking.TrackingObject?) {
        trackingReporters.forEach { it.trackScreenView(screen, trackingObject) }
    }

    fun trackLogin(provider: SsoProvider?, success: Boolean) {
        trackingReporters.forEach { it.trackSsoLogin(provider, success) }
    }

    /**
     * Passes no category, so sinks that branch on category, such as AppboyTracking2, log nothing.
     */
    fun trackScreenName(gaScreenName: Tracking.TrackingObject, screenVariable: String?) {
        dispatchTrackingHit(gaScreenName, screenVariable, null, null, null, null, null)
    }

    fun trackEvent(screen: Tracking.TrackingObject?, screenVariable: String?,
                   category: Tracking.TrackingObject?, action: Tracking.TrackingObject?, label: String?) {
        dispatchTrackingHit(screen, screenVariable, category, action, label, null, null)
    }

    fun dispatchTrackingHit(screen: Tracking.TrackingObject?, screenVariable: String?,
                            category: Tracking.TrackingObject?, action: Tracking.TrackingObject?, label: String?,
                            value: Long?, customDimensions: Map<Int, String>?) {
        // Dropped hits are only logged. They are not queued or replayed after unpausing.
        if (paused) {
            Logger.d(TrackingDispatcherLogTag.tag, "Will not process this hits! Tracking is paused for the moment")
            return
        }
        trackingReporters.forEach {
            it.trackStreamStart(screen, screenVariable, category, action, label, value, customDimensions) }
    }

    fun trackScreenWithDimensions(gaScreenName: Tracking.TrackingObject, gaScreenVariable: String,
                                  customDimensions: Map<Int, String>) {
        dispatchTrackingHit(gaScreenName, gaScreenVariable, null, null, null, null, customDimensions)
    }

    fun trackPurchase(sku: String) {
        trackingReporters.forEach { it.trackPurchase(sku) }
    }

    /**
     * Each sink receives the shop call as trackSignOut.
     */
    fun trackShop() {
        trackingReporters.forEach { it.trackSignOut() }
    }

    fun trackSignup(provider: SsoProvider?, success: Boolean) {
        trackingReporters.forEach { it.trackSsoSignup(provider, success) }
    }

    /**
     * Sent as a ZAPI_ERROR event whose action is the handleAction text and whose label is the
     * error's internal code. For example, internalCode 12 gives the label "12".
     */
    fun trackError(handleAction: String, errorResponse: ZapiErrorResponse) {
        dispatchTrackingHit(
                null,
                null,
                Tracking.Feature.ZAPI_ERROR,
                Tracking.TrackingObject(handleAction),
                errorResponse.internalCode.toString(),
                null,
                null)
    }


    internal fun trackEventById(eventId: String) {
        trackingReporters.forEach { it.trackEventId(eventId) }
    }

    /**
     * Affects only later dispatchTrackingHit calls. The direct sink calls above ignore it.
     */
    fun setPaused(paused: Boolean) {
        Logger.d(TrackingDispatcherLogTag.tag, "Tracking is ${if (paused) "" else "not"} paused")
        this.paused = paused
    }
}
