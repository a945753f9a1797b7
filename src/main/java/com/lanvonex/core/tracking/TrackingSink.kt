/*
 * Receives tracking events. Five of its eight methods have empty default bodies, so an
 * implementation overrides only the ones it handles, while trackStreamStart, trackSsoLogin and
 * trackSsoSignup have no body and must always be implemented.
 */
package com.lanvonex.core.tracking

import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.tracking.Tracking.TrackingObject

/** Endpoint that receives tracking events. */
interface TrackingSink {

    fun trackApplicationId(applicationId: String) {}

    fun trackScreenView(screenOwner: androidx.lifecycle.LifecycleOwner, appendedInfo: TrackingObject?) {}

    fun trackPurchase(sku: String) {}

    fun trackStreamStart(trackingObject: TrackingObject?, method: String?, channel: TrackingObject?, program: TrackingObject?, dimensions: String?, duration: Long?, type: Map<Int, String>?)

    fun trackSsoLogin(provider: SsoProvider?, isNewAccount: Boolean)

    fun trackSsoSignup(provider: SsoProvider?, isNewAccount: Boolean)

    fun trackEventId(eventId: String) {}

    fun trackSignOut() {}
}
