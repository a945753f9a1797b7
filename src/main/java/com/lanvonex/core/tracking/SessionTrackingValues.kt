/*
 * Reads current values from SessionManager and AppPreferences on every call and turns them into
 * strings for tracking, with nothing cached between calls. Yes/no values come back as the literal
 * strings "TRUE" or "FALSE" or as fixed labels. A missing session, missing account info or missing
 * field yields an empty string instead of null, except in getAliasedCountryCode, which passes null
 * through.
 */
package com.lanvonex.core.tracking

import app.base.AppPreferences
import app.storage2.SessionManager

/**
 * Wrapper for global tracking values from [SessionManager].
 */
class SessionTrackingValues(private val sessionPrefs: SessionManager, private val appPrefs: AppPreferences) {

    /**
     * Returns "TRUE" or "FALSE" from sessionPrefs.isLocalRecordingEligible and, unlike the
     * session-based getters, never returns an empty string.
     */
    fun isLoggedIn(): String =
        if (sessionPrefs.isLocalRecordingEligible) TRUE else FALSE

    fun isPaid(): String =
        if (sessionPrefs.isReplayAvailable) TRUE else FALSE

    /**
     * Empty string when there is no session or when its language is null or empty.
     */
    fun getLanguage(): String =
        sessionPrefs.session?.language?.takeIf { !it.isNullOrEmpty() } ?: ""

    fun getAppMode(): String {
        // Returns the name of the configured appPrefs.zapiEnvironment.
        return appPrefs.zapiEnvironment.name
    }

    fun getAliasedCountryCode(): String? {
        // Only getter that may return null, when there is no session or the session has no aliased
        // code.
        return sessionPrefs.session?.aliasedCountryCode
    }

    fun getAccountPublicId(): String {
        return sessionPrefs.accountInfo?.publicId?.takeIf { it.orEmpty().isNotEmpty() } ?: ""
    }

    fun getServiceRegionCountry(): String {
        return sessionPrefs.session?.serviceRegionCountry?.takeIf { !it.isNullOrEmpty() }.orEmpty()
    }

    /**
     * Empty string when there is no session, otherwise one of two fixed labels.
     */
    fun adsStatus(): String =
        sessionPrefs.session?.run {
            if (isAdsAllowed) "ads enabled" else "ads disabled"
        }.orEmpty()

    /**
     * Literal "TRUE" or "FALSE" when a session exists, empty string otherwise.
     */
    fun isSeriesRecordingEligible(): String =
        sessionPrefs.session?.run {
            if (isSeriesRecordingEligible) "TRUE" else "FALSE"
        }.orEmpty()

    fun getMaxPlaylistSize(): String {
        // A null, zero or negative size becomes an empty string, while a size of 25 becomes "25".
        val maxPlayListSize = sessionPrefs.session?.maxPlaylistSize.takeIf { (it ?: 0) > 0 }
        return maxPlayListSize?.toString().orEmpty()
    }

    fun getStartPageId(): String {
        // A null or empty id becomes an empty string, and the other page id getters below follow
        // the same rule.
        val startPagePublicId = sessionPrefs.session?.startPagePublicId
        return if (!startPagePublicId.isNullOrEmpty()) {
            startPagePublicId
        } else {
            ""
        }
    }
    
    fun getBroadcastPageId(): String {
        val broadcastPagePublicId = sessionPrefs.session?.broadcastPagePublicId
        return if (!broadcastPagePublicId.isNullOrEmpty()) {
            broadcastPagePublicId
        } else {
            ""
        }
    }

    /**
     * Reads appPrefs.isShowOnlyFavorites and returns one of the two fixed labels.
     */
    fun favoriteChannelsLabel(): String =
        (if (appPrefs.isShowOnlyFavorites) {
            FAVORITE_CHANNELS_SELECTED
        } else {
            FAVORITE_CHANNELS_UNSELECTED
        })

    fun getRecordingsPageId(): String {
        val recordingsPageId = sessionPrefs.session?.recordingsPagePublicId
        return if (!recordingsPageId.isNullOrEmpty()) {
            recordingsPageId
        } else {
            ""
        }
    }

    fun getVodPageId(): String {
        val vodPagePublicId = sessionPrefs.session?.vodPagePublicId
        return if (!vodPagePublicId.isNullOrEmpty()) {
            vodPagePublicId
        } else {
            ""
        }
    }

    companion object {
        private const val TRUE = "TRUE"
        private const val FALSE = "FALSE"
        private const val FAVORITE_CHANNELS_SELECTED = "Favorite Channels"
        private const val FAVORITE_CHANNELS_UNSELECTED = "All Channels"
    }
}
