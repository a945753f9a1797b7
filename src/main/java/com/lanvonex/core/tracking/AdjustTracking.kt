/*
 * Forwards the app's tracking calls to the Adjust SDK. The login, signup, stream, purchase and
 * custom-event methods first check isTrackingEnabled, which needs the brand flag plus a country
 * code and account public id from SessionTrackingValues. They then build an AdjustEvent with
 * callback parameters and send it. A preference stream, subscribed at construction, switches the
 * SDK on or off, and trackScreenView attaches this object to activity lifecycles so pause and
 * resume reach Adjust.
 */
package com.lanvonex.core.tracking

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import d.e.coroutines.Logger
import app.rx.schedulers.SchedulerProvider
import app.base.AppPreferences
import app.base.DefaultBrandConfig
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.model.SsoProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class AdjustTracking(
    private val context: Context?,
    private val deviceIdentifier: DeviceIdentifier?,
    private val trackingValues: SessionTrackingValues,
    private val variant: DefaultBrandConfig,
    appPrefs: AppPreferences
) : TrackingSink, LifecycleObserver {

    /**
     * Holds the preference subscription started in init.
     */
    private val disposables = CompositeDisposable()

    /**
     * The preference is read on the io scheduler and delivered on the main scheduler, so
     * setAdjustEnabled runs on the main thread; errors go to AdjustTrackingErrorLogger.
     */
    init {
        disposables.add(appPrefs.adjustTrackingEnabledObservable()
            .subscribeOn(SchedulerProvider.ioScheduler)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe(Consumer { setAdjustEnabled(it) }, AdjustTrackingErrorLogger))
    }

    /**
     * All three must hold; a null country code fails through "== true", and an empty public id
     * also blocks every gated event.
     */
    private fun isTrackingEnabled(): Boolean =
        variant.isAdjustEnabled()
            && trackingValues.getAliasedCountryCode()?.isNotEmpty() == true
            && trackingValues.getAccountPublicId().isNotEmpty()

    /**
     * Delegates to the TrackingSink default and sends nothing to Adjust.
     */
    override fun trackApplicationId(applicationId: String) {
        super.trackApplicationId(applicationId)
    }

    override fun trackSsoLogin(provider: SsoProvider?, success: Boolean) {
        // Failed logins and disabled tracking send nothing; the provider is not used.
        if (!isTrackingEnabled() || !success) {
            return
        }
        val event = AdjustEvent("l0f0yf")
        Logger.debug(AdjustTrackingLogTag.getTag(), "sending De/Ch login event to Adjust")
        event.addCallbackParameter("public_id", trackingValues.getAccountPublicId())
        event.addCallbackParameter("ads_enabled", trackingValues.adsStatus())
        Logger.debug(
            AdjustTrackingLogTag.getTag(),
            "Adjust login event paramaters: publicId: ${trackingValues.getAccountPublicId()}, "
                + "ads_displayed: ${trackingValues.adsStatus()}"
        )
        Adjust.trackEvent(event)
    }

    override fun trackSsoSignup(provider: SsoProvider?, success: Boolean) {
        if (!isTrackingEnabled() || !success) {
            return
        }
        // Unlike login, signup carries only public_id, not ads_enabled.
        val event = AdjustEvent("9749yc")
        Logger.debug(AdjustTrackingLogTag.getTag(), "sending De/Ch registration event to Adjust")
        event.addCallbackParameter("public_id", trackingValues.getAccountPublicId())
        Logger.debug(
            AdjustTrackingLogTag.getTag(),
            "Adjust registration event parameters: publicId: ${trackingValues.getAccountPublicId()}"
        )
        Adjust.trackEvent(event)
    }

    /**
     * Only activities are observed, so other lifecycle owners and the tracking object are ignored;
     * LifecycleRegistry keeps each observer once, so repeated screen views on one activity add
     * nothing.
     */
    override fun trackScreenView(screenOwner: LifecycleOwner, trackingObject: Tracking.TrackingObject?) {
        if (screenOwner is Activity) {
            screenOwner.lifecycle.addObserver(this)
        }
    }

    override fun trackStreamStart(
        type: Tracking.TrackingObject?,
        id: String?,
        category: Tracking.TrackingObject?,
        subcategory: Tracking.TrackingObject?,
        metadata: String?,
        recordingDuration: Long?,
        contractsInformation: Map<Int, String>?
    ) {
        if (!isTrackingEnabled()) {
            return
        }
        // Only streams whose category is WATCH produce Adjust events; all other arguments are
        // ignored.
        if (category == Tracking.Feature.WATCH) {
            trackWatchEvents()
        }
    }

    override fun trackPurchase(sku: String) {
        if (!isTrackingEnabled()) {
            return
        }
        val event = AdjustEvent("20d4pw")
        Logger.debug(AdjustTrackingLogTag.getTag(), "sending De/Ch purchase event to Adjust")
        event.addCallbackParameter("public_id", trackingValues.getAccountPublicId())
        event.addCallbackParameter("ads_enabled", trackingValues.adsStatus())
        Logger.debug(
            AdjustTrackingLogTag.getTag(),
            "Adjust purchase event parameters: publicId: ${trackingValues.getAccountPublicId()}, "
                + "ads_displayed: ${trackingValues.adsStatus()}"
        )
        // The sku is added after the shared public_id and ads_enabled parameters.
        event.addCallbackParameter("sku", sku)
        Logger.debug(AdjustTrackingLogTag.getTag(), "Adjust purchase event productInfo values: sku: $sku")
        Adjust.trackEvent(event)
    }

    override fun trackEventId(eventId: String) {
        if (!isTrackingEnabled()) {
            return
        }
        // The caller supplies the Adjust event token directly.
        val event = AdjustEvent(eventId)
        Logger.debug(AdjustTrackingLogTag.getTag(), "sending De/Ch custom event to Adjust")
        event.addCallbackParameter("public_id", trackingValues.getAccountPublicId())
        event.addCallbackParameter("ads_enabled", trackingValues.adsStatus())
        Logger.debug(
            AdjustTrackingLogTag.getTag(),
            "Adjust registration event parameters: publicId: ${trackingValues.getAccountPublicId()}"
        )
        Adjust.trackEvent(event)
    }

    private fun trackWatchEvents() {
        // Sends two separate watch events, each with the same callback parameters
        val event1 = AdjustEvent("juk98d")
        val event2 = AdjustEvent("2sbqd6")

        Logger.debug(AdjustTrackingLogTag.getTag(), "sending De/Ch watch event to Adjust")
        // Values are read again for each event rather than once, so both events get whatever
        // SessionTrackingValues returns at that moment.
        event1.addCallbackParameter("public_id", trackingValues.getAccountPublicId())
        event1.addCallbackParameter("ads_enabled", trackingValues.adsStatus())
        Logger.debug(
            AdjustTrackingLogTag.getTag(),
            "Adjust watch event parameters: publicId: ${trackingValues.getAccountPublicId()}, "
                + "ads_displayed: ${trackingValues.adsStatus()}"
        )
        Adjust.trackEvent(event1)
        event2.addCallbackParameter("public_id", trackingValues.getAccountPublicId())
        event2.addCallbackParameter("ads_enabled", trackingValues.adsStatus())
        Logger.debug(
            AdjustTrackingLogTag.getTag(),
            "Adjust secondary watch event parameters: publicId: ${trackingValues.getAccountPublicId()}, "
                + "ads_displayed: ${trackingValues.adsStatus()}"
        )
        Adjust.trackEvent(event2)
    }

    /**
     * Gated only by the brand flag, not by isTrackingEnabled, so session pause is reported even
     * without account values; the debug log is written either way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        Logger.debug(AdjustTrackingLogTag.getTag(), "Adjust: onActivityPause")
        if (!variant.isAdjustEnabled()) {
            return
        }
        Adjust.onPause()
    }

    /**
     * Same gate as pause, so resume and pause stay paired for every observed activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        Logger.debug(AdjustTrackingLogTag.getTag(), "Adjust: onActivityResume")
        if (!variant.isAdjustEnabled()) {
            return
        }
        Adjust.onResume()
    }

    /**
     * Does nothing when the brand disables Adjust, so the preference alone cannot switch the SDK
     * on; otherwise it passes the value straight to Adjust.setEnabled.
     */
    fun setAdjustEnabled(enabled: Boolean) {
        if (!variant.isAdjustEnabled()) return
        if (enabled) Adjust.setEnabled(true) else Adjust.setEnabled(false)
    }
}
