/*
 * Holds one session's flags, limits, page identifiers, base URLs and replay and recording settings
 * as a single immutable value with no logic of its own.
 */
package com.lanvonex.core.model.domain

/**
 * All properties are val, so changing one means copy(); equals and hashCode compare every field,
 * nullable ones included, such as shopUrl, maxPlaylistDurationMins and accountInfo.
 */
data class SessionInfo(
    val isActive: Boolean,
    val isLoggedIn: Boolean,
    val language: String,
    val aliasedCountryCode: String,
    val powerGuideHash: String,
    val shopUrl: String?,
    val isRecordingSubscribable: Boolean,
    val isLocalRecordingEligible: Boolean,
    val maxPlaylistSize: Int,
    val maxPlaylistDurationMins: Int?,
    val isSeriesRecordingEligible: Boolean,
    val isVodEligible: Boolean,
    val isAdsAllowed: Boolean,
    val adSkipTimeInSeconds: Int,
    val ppid: String,
    val logoBaseUrl: String,
    val imageBaseUrl: String,
    val startPagePublicId: String,
    val vodPagePublicId: String,
    val recordingsPagePublicId: String?,
    val broadcastPagePublicId: String?,
    val accountInfo: AccountInfo?,
    val publicId: String?,
    val imageToken: String?,
    val consentList: List<String>?,
    val serviceRegionCountry: String?,
    val sseUrl: String?,
    val generalTerms: String,
    val privacyPolicy: String,
    val isRecordingEligible: Boolean,
    val isReplayEligible: Boolean,
    val replayAvailability: ReplayAvailability,
    val replayEarliestStartTimeInMillis: Long,
    val recordingEarliestStartTimeInMillis: Long,
    val isSessionRenewedCauseOfZapiException: Boolean,
    val isSkyAuthenticationEligible: Boolean,
    val skyCustomerId: String?,
    val skyBaseUrl: String?
) {
    /**
     * replayAvailability holds exactly one of these four states, and nothing in this class ties it
     * to the separate isReplayEligible flag.
     */
    enum class ReplayAvailability { AVAILABLE, UNAVAILABLE, NEEDS_ACTIVATION, SUBSCRIBABLE }
}
