/*
 * Reports tracking to a Google Analytics Tracker and to Firebase Analytics. Construction
 * subscribes to flagged channels, recordings and the analytics-enabled preference; the first two
 * keep cached counts, and the third switches collection on or off. SSO login and signup results
 * and every stream-start call go through sendTrackingHit, which may send a screen view and an
 * event. Both hits are stamped by applyCustomDimensions with live SessionTrackingValues and the
 * cached counts. Firebase receives only screen views, logged on each ON_RESUME of the owner passed
 * to trackScreenView.
 */
package com.lanvonex.core.tracking

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.base.AppPreferences
import app.base.DefaultBrandConfig
import app.channel.data.ChannelStore
import app.recording.actions.RecordingDataSource
import d.e.coroutines.Logger
import app.rx.schedulers.SchedulerProvider
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvonex.core.model.SsoProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

internal class GoogleAnalyticsTracking(
    private val googleAnalyticsProvider: AnalyticsModule,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val trackingValues: SessionTrackingValues,
    private val variant: DefaultBrandConfig,
    appPrefs: AppPreferences,
    channelsDataSource: ChannelStore,
    recordingDataSource: RecordingDataSource
) : TrackingSink {

    // The tracker exists only for a brand with a tracking session; it sends under the brand's stored tracking name.
    private val tracker: Tracker? = if (variant.trackingSession != null) {
        googleAnalyticsProvider.provideGoogleAnalytics().newTracker(variant.trackingName)
    } else {
        null
    }
    /**
     * Size of the latest flagged-channel list from init. It stays 0 until the first emission and
     * is sent as dimension 15.
     */
    private var favoriteChannelCount: Int = 0
    /**
     * Size of the latest recordings list from init. It stays 0 until the first emission and is
     * sent as dimension 18.
     */
    private var recordingCount: Int = 0
    private val disposables = CompositeDisposable()

    override fun trackApplicationId(applicationId: String) {
        super.trackApplicationId(applicationId)
    }

    override fun trackSsoLogin(provider: SsoProvider?, success: Boolean) {
        // A null provider selects the plain LOGIN screen. A provider other than GOOGLE or FACEBOOK
        // yields null, and sendTrackingHit then sends nothing because it needs a non-null screen.
        val screen: Tracking.TrackingObject? = if (success) {
            when (provider) {
                null -> Tracking.Screen.LOGIN.success
                SsoProvider.GOOGLE -> Tracking.Screen.GOOGLE_LOGIN.success
                SsoProvider.FACEBOOK -> Tracking.Screen.FACEBOOK_LOGIN.success
                else -> null
            }
        } else {
            when (provider) {
                null -> Tracking.Screen.LOGIN.failure
                SsoProvider.GOOGLE -> Tracking.Screen.GOOGLE_LOGIN.failure
                SsoProvider.FACEBOOK -> Tracking.Screen.FACEBOOK_LOGIN.failure
                else -> null
            }
        }
        // Only the screen is passed, so at most a screen view goes out and never an event.
        sendTrackingHit(screen, null, null, null, null, null, null)
    }

    override fun trackSignOut() {
        super.trackSignOut()
    }

    override fun trackScreenView(screenOwner: LifecycleOwner, trackingObject: Tracking.TrackingObject?) {
        // Each call registers a new observer instead of logging once. Every registered observer
        // logs again on each ON_RESUME, so two calls for one owner produce two events per resume.
        screenOwner.lifecycle.addObserver(object: LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onScreenResume() {
                val screenClass = screenOwner::class.java.simpleName
                // The tracking object's name wins. With no name, an owner of class HomeFragment
                // gets "HomeFragment" as both screen name and screen class.
                val screenName = trackingObject?.name ?: screenClass
                val firebaseBundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                }
                Logger.d(GoogleAnalyticsLogTag.tag, "Firebase screen view: $firebaseBundle")
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, firebaseBundle)
            }
        })
    }

    override fun trackSsoSignup(provider: SsoProvider?, success: Boolean) {
        // Uses the same provider mapping as trackSsoLogin, but over the SIGNUP screens.
        val screen: Tracking.TrackingObject? = if (success) {
            when (provider) {
                null -> Tracking.Screen.SIGNUP.success
                SsoProvider.GOOGLE -> Tracking.Screen.GOOGLE_SIGNUP.success
                SsoProvider.FACEBOOK -> Tracking.Screen.FACEBOOK_SIGNUP.success
                else -> null
            }
        } else {
            when (provider) {
                null -> Tracking.Screen.SIGNUP.failure
                SsoProvider.GOOGLE -> Tracking.Screen.GOOGLE_SIGNUP.failure
                SsoProvider.FACEBOOK -> Tracking.Screen.FACEBOOK_SIGNUP.failure
                else -> null
            }
        }
        sendTrackingHit(screen, null, null, null, null, null, null)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Because this block
     * follows them, tracker, both counts and disposables already exist when the subscriptions are
     * added.
     */
    init {
        val flaggedChannels = channelsDataSource.getFlaggedChannels()
        val schedulers = SchedulerProvider.Companion

        // Loading runs on the IO scheduler and the count is written on the main scheduler. Until
        // the first emission, hits report a count of 0.
        disposables.add(flaggedChannels
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe({ favoriteChannels ->
                favoriteChannelCount = favoriteChannels.size }, FavoriteChannelErrorHandler))

        // An error is only logged and ends this subscription, so the last count stays in place for
        // later hits.
        disposables.add(recordingDataSource.getAllRecordings()
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe({ recordings -> recordingCount = recordings.size }, RecordingsErrorHandler))

        // Every emission of the preference flips both Google Analytics opt-out and Firebase
        // collection, so a changed setting applies to later hits right away.
        disposables.add(appPrefs.analyticsTrackingEnabledObservable()
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe({ enabled ->
                setGoogleAnalyticsEnabled(enabled)
                setFirebaseAnalyticsEnabled(enabled)
            }, TrackingEnabledErrorHandler))
    }

    /**
     * This handler and the two below only log, under the name of the stream that failed. None of
     * them subscribes again.
     */
    private object RecordingsErrorHandler: Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.e(GoogleAnalyticsLogTag.tag, "observeRecordingsCount", throwable)
        }
    }

    private object FavoriteChannelErrorHandler: Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.e(GoogleAnalyticsLogTag.tag, "observeFavoriteChannelCount", throwable)
        }
    }

    private object TrackingEnabledErrorHandler: Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.e(GoogleAnalyticsLogTag.tag, "observeGoogleAnalyticsTrackingEnabled", throwable)
        }
    }

    /**
     * Without a tracking session this returns early, so Firebase collection keeps whatever state
     * it already had.
     */
    private fun setFirebaseAnalyticsEnabled(enabled: Boolean) {
        if (!variant.hasTrackingSession()) {
            return
        }
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)

    }

    /**
     * Opt-out is set on the GoogleAnalytics instance from the provider, not on the tracker field,
     * so it acts app-wide even when tracker is null.
     */
    private fun setGoogleAnalyticsEnabled(enabled: Boolean) {
        if (!variant.hasTrackingSession()) {
            return
        }
        val tracker = googleAnalyticsProvider.provideGoogleAnalytics()
        // true clears opt-out and false sets it. The local name shadows the tracker field.
        tracker?.let {
            if (enabled) {
                Logger.d(GoogleAnalyticsLogTag.tag, "re-enabling tracking with Analytics")
                it.setAppOptOut(false)
            } else {
                Logger.d(GoogleAnalyticsLogTag.tag, "disabling tracking with Analytics")
                it.setAppOptOut(true)
            }
        }
    }

    /**
     * Event hits get only the fixed dimensions. A caller's customDimensions reach screen views
     * alone.
     */
    private fun createEventBuilder(): HitBuilders.EventBuilder {
        val builder = googleAnalyticsProvider.provideHitBuilder()
        applyCustomDimensions(builder, null)
        return builder
    }

    private fun createScreenViewBuilder(customDimensions: Map<Int, String>?): HitBuilders.ScreenViewBuilder {
        val builder = googleAnalyticsProvider.provideScreenViewBuilder()
        applyCustomDimensions(builder, customDimensions)
        return builder
    }

    /**
     * One call can send two hits: a screen view when screen has a name and an event when category
     * is set. For example, screen "epg" with variable "today" and category WATCH sends screen
     * "epg/today", then a WATCH event.
     */
    private fun sendTrackingHit(
        screen: Tracking.TrackingObject?,
        screenVariable: String?,
        category: Tracking.TrackingObject?,
        action: Tracking.TrackingObject?,
        label: String?,
        value: Long?,
        customDimensions: Map<Int, String>?
    ) {
        // Both guards return before any builder is made, so neither hit is sent without a session
        // or a tracker.
        if (!variant.hasTrackingSession()) {
            return
        }
        if (tracker == null) {
            Logger.d(GoogleAnalyticsLogTag.tag, "google analytics tracker was null")
            return
        }

        // screen analytics
        if (screen != null && !screen.name.isNullOrEmpty()) {
            var screenName = screen.name
            if (!screenVariable.isNullOrEmpty()) {
                screenName += "/$screenVariable"
            }
            // The screen name is set on the tracker, so later hits sent through it, including the
            // event below, carry it too.
            tracker.setScreenName(screenName)
            val screenViewBuilder = createScreenViewBuilder(customDimensions)
            tracker.send(screenViewBuilder.build())
            Logger.d(GoogleAnalyticsLogTag.tag, "sent googleAnalytics screen: $screenName")
        }

        // event analytics
        if (category != null) {
            val builder = createEventBuilder()
            // Action, label and value are each set only when present, and an empty label counts as
            // absent.
            builder.setCategory(category.name)

            if (action != null) {
                builder.setAction(action.name)
            }

            if (!label.isNullOrEmpty()) {
                builder.setLabel(label)
            }

            if (value != null) {
                builder.setValue(value)
            }
            tracker.send(builder.build())

            val log = ("sent googleAnalytics event: "
                    + "category: " + category.name
                    + ", action: " + (action?.name ?: "null")
                    + ", label: " + (label ?: "null")
                    + ", value: " + (value ?: "null"))

            Logger.d(GoogleAnalyticsLogTag.tag, log)
        }
    }

    /**
     * Session values are read again on every call, so each hit reflects the state at send time.
     * The fixed slots are 2, 4, 6, 8 to 11 and 13 to 20.
     */
    private fun applyCustomDimensions(builder: HitBuilders.HitBuilder<*>, customDimensions: Map<Int, String>?) {
        val adsLabel = trackingValues.adsStatus()
        val favoriteChannelLabel = trackingValues.favoriteChannelsLabel()
        val appModeLabel = trackingValues.getAppMode()
        val broadcastPageId = trackingValues.getBroadcastPageId()
        val startPageId = trackingValues.getStartPageId()
        val vodPageId = trackingValues.getVodPageId()
        val recordingsPageId = trackingValues.getRecordingsPageId()
        val language = trackingValues.getLanguage()
        val serviceRegionCountry = trackingValues.getServiceRegionCountry()
        // The cached counts are sent as strings, so "0" goes out before the first emission. These
        // locals shadow the fields.
        val favoriteChannelCount = favoriteChannelCount.toString()
        val privileges = trackingValues.isPaid()
        val maxPlaylistSize = trackingValues.getMaxPlaylistSize()
        val recordingCount = recordingCount.toString()
        val ivomAvailable = trackingValues.isLoggedIn()
        val seriesAvailable  = trackingValues.isSeriesRecordingEligible()

        builder.setCustomDimension(2, adsLabel)
        builder.setCustomDimension(4, favoriteChannelLabel)
        builder.setCustomDimension(6, appModeLabel)
        builder.setCustomDimension(8, broadcastPageId)
        builder.setCustomDimension(9, startPageId)
        builder.setCustomDimension(10, vodPageId)
        builder.setCustomDimension(11, recordingsPageId)
        builder.setCustomDimension(13, language)
        builder.setCustomDimension(14, serviceRegionCountry)
        builder.setCustomDimension(15, favoriteChannelCount)
        builder.setCustomDimension(16, privileges)
        builder.setCustomDimension(17, maxPlaylistSize)
        builder.setCustomDimension(18, recordingCount)
        builder.setCustomDimension(19, ivomAvailable)
        builder.setCustomDimension(20, seriesAvailable)

        // Caller dimensions are applied last. A caller entry at index 16 therefore replaces the
        // value from isPaid set above.
        if (customDimensions != null && customDimensions.isNotEmpty()) {
            for (customDimensionId in customDimensions.keys) {
                builder.setCustomDimension(customDimensionId, customDimensions[customDimensionId])
            }
        }
    }

    /**
     * TrackingDispatcher sends every screen-name, event and error hit through this method, so all
     * of them take the sendTrackingHit path.
     */
    override fun trackStreamStart(
        screen: Tracking.TrackingObject?,
        screenVariable: String?,
        category: Tracking.TrackingObject?,
        action: Tracking.TrackingObject?,
        label: String?,
        value: Long?,
        customDimensions: Map<Int, String>?
    ) {
        sendTrackingHit(screen, screenVariable, category, action, label, value, customDimensions)
    }

    override fun trackPurchase(sku: String) {
        super.trackPurchase(sku)
    }

    override fun trackEventId(eventId: String) {
        super.trackEventId(eventId)
    }

}
