package com.lanvonex.core.model.zapi.v3.session

import com.lanvonex.core.model.domain.AccountInfo
import com.lanvonex.core.model.domain.SessionInfo
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.model.SessionInfo as SessionInfoV2

private const val TAG = "SessionMapper"

class SessionMapper {

    /**
     * This when is exhaustive with no else, so adding a constant to ReplayAvailability will not
     * compile until it is mapped here.
     */
    private fun toDomainModel(availability: ReplayAvailability): SessionInfo.ReplayAvailability {
        return when (availability) {
            ReplayAvailability.AVAILABLE -> SessionInfo.ReplayAvailability.AVAILABLE
            ReplayAvailability.UNAVAILABLE -> SessionInfo.ReplayAvailability.UNAVAILABLE
            ReplayAvailability.SUBSCRIBABLE -> SessionInfo.ReplayAvailability.SUBSCRIBABLE
            ReplayAvailability.NEEDS_ACTIVATION -> SessionInfo.ReplayAvailability.NEEDS_ACTIVATION
        }
    }

    /**
     * Returns the receiver when it is non-null and the given default otherwise. It never throws.
     */
    private fun <T : Any> T?.unwrapWithDefaultForProduction(default: T): T {
        return if (this == null) {
            default
        } else {
            this
        }
    }

    /**
     * Returns null when the session has no account. A missing usage limit or reset becomes 0. The
     * reset value is divided by 1000 with integer division, so 1500 gives 1.
     */
    fun accountInfoFromZapiV2(sessionV2: SessionInfoV2): AccountInfo? {
        val account = sessionV2.accountInfo
        return if (account == null) {
            null
        } else {
            AccountInfo(
                publicId = account.publicId,
                name = account.login,
                isNew = account.isNewSsoUser,
                usageLimit = account.usageLimit?.getStandardSeconds() ?: 0L,
                nextReset = (account.usageResetInstant?.getMillis() ?: 0L) / 1000,
                currentUsage = account.usageUsed.getStandardSeconds()
            )
        }
    }

    /**
     * Unlike the V2 mapping, the usage fields stay null when restrictedUsage is absent instead of
     * falling back to 0.
     */
    fun accountInfoFromZapiV3(session: Session): AccountInfo? {
        val account = session.account
        return if (account == null) {
            null
        } else {
            AccountInfo(
                publicId = account.publicId.unwrapWithDefaultForProduction(""),
                name = account.name.unwrapWithDefaultForProduction(""),
                isNew = account.isNew ?: false, // default is false
                usageLimit = account.restrictedUsage?.usageLimit?.toLong(),
                nextReset = account.restrictedUsage?.nextReset?.toLong(),
                currentUsage = account.restrictedUsage?.currentUsage?.toLong()
            )
        }
    }

    /**
     * The V2 session carries no replay or earliest-start data. Replay is therefore reported as
     * UNAVAILABLE, both start times as 0 and local recording as disabled.
     */
    fun sessionFromZapiV2(sessionV2: SessionInfoV2): SessionInfo {
        return SessionInfo(
            active = sessionV2.isActive,
            isLoggedIn = sessionV2.isLoggedin,
            language = sessionV2.language,
            countryCode = sessionV2.aliasedCountryCode,
            powerGuideHash = sessionV2.powerGuideHash,
            shopUrl = sessionV2.shopUrl,
            isRecordingSubscribable = sessionV2.isRecordingSubscribable,
            isLocalRecordingEligible = sessionV2.isLocalRecordingEligible,
            maxPlaylistSize = sessionV2.maxPlaylistSize,
            maxPlaylistDuration = sessionV2.maxPlaylistDuration?.getStandardMinutes()?.toInt() ?: 0,
            isSeriesRecordingEligible = sessionV2.isSeriesRecordingEligible,
            isVodEligible = sessionV2.isVodEligible,
            isAdsAllowed = sessionV2.isAdsAllowed,
            adSkipTime = sessionV2.adSkipTimeDuration?.getStandardSeconds()?.toInt() ?: 0,
            ppid = sessionV2.ppid,
            logoBaseUrl = sessionV2.logoBaseUrl.orEmpty(),
            imageBaseUrl = sessionV2.imageBaseUrl.orEmpty(),
            startPage = sessionV2.startPagePublicId.orEmpty(),
            vodPage = sessionV2.vodPagePublicId.orEmpty(),
            recordingsPage = sessionV2.recordingsPagePublicId,
            broadcastPage = sessionV2.broadcastPagePublicId.orEmpty(),
            accountInfo = accountInfoFromZapiV2(sessionV2),
            accountPublicId = sessionV2.publicId,
            accountImageToken = sessionV2.imageToken,
            accountConsentList = sessionV2.consentList,
            accountCountry = sessionV2.serviceRegionCountry,
            accountBaseUrl = sessionV2.sseUrl,
            generalTerms = sessionV2.generalTerms,
            privacyPolicy = sessionV2.privacyPolicy,
            isRecordingEligible = sessionV2.isRecordingEligible,
            isRecallEligible = sessionV2.isRecallEligible,
            replayAvailability = SessionInfo.ReplayAvailability.UNAVAILABLE,
            replayEarliestStartTime = 0L,
            recordingEarliestStartTime = 0L,
            isLocalRecordingEnabled = false,
            isSkyAuthenticationEligible = sessionV2.isSkyAuthenticationEligible,
            skyCustomerId = sessionV2.skyCustomerId.orEmpty(),
            skyBaseUrl = sessionV2.skyBaseUrl.orEmpty()
        )
    }

    /**
     * Login state is true whenever an account object is present. Terms and privacy policy come
     * only from the V2 info and are empty when it is null. Local recording enablement comes from
     * the parameter, not the session.
     */
    fun sessionFromZapiV3(session: Session, info: SessionInfoV2?, isLocalRecordingEligible: Boolean): SessionInfo {
        // When nonlive is absent, the playlist size becomes -1 and the ad skip time becomes -1 if
        // missing. Ads are allowed only for the string "true" in any case, and a null value gives
        // false. Recording eligibility means only that an earliest recording start time exists.
        // Recall is eligible only when replay is AVAILABLE.
        return SessionInfo(
            active = session.active.unwrapWithDefaultForProduction(false),
            isLoggedIn = session.account != null,
            language = session.language.unwrapWithDefaultForProduction(""),
            countryCode = session.currentCountry.unwrapWithDefaultForProduction(""),
            powerGuideHash = session.powerGuideHash.unwrapWithDefaultForProduction(""),
            shopUrl = session.shopUrl,
            isRecordingSubscribable = session.nonlive?.recordingSubscribable.unwrapWithDefaultForProduction(false),
            isLocalRecordingEligible = session.nonlive?.localRecordingEligible.unwrapWithDefaultForProduction(false),
            maxPlaylistSize = session.nonlive?.recordingNumberLimit ?: -1,
            maxPlaylistDuration = session.nonlive?.recordingDurationLimit,
            isSeriesRecordingEligible = session.nonlive?.let { it.recordingSeriesEligible == true } ?: false,
            isVodEligible = session.nonlive?.vodEligible.unwrapWithDefaultForProduction(false),
            isAdsAllowed = session.ads?.allowed.equals("true", ignoreCase = true),
            adSkipTime = session.ads?.skipTime.unwrapWithDefaultForProduction(-1),
            ppid = session.ads?.ppid.unwrapWithDefaultForProduction(""),
            logoBaseUrl = session.assets?.logoBaseUrl.unwrapWithDefaultForProduction(""),
            imageBaseUrl = session.assets?.imageBaseUrl.unwrapWithDefaultForProduction(""),
            startPage = session.contentPages?.start.orEmpty(),
            vodPage = session.contentPages?.vod.orEmpty(),
            recordingsPage = session.contentPages?.recordings.orEmpty(),
            broadcastPage = session.contentPages?.extra1.orEmpty(),
            accountInfo = accountInfoFromZapiV3(session),
            accountPublicId = session.account?.publicId,
            accountImageToken = session.account?.brandImageToken,
            accountConsentList = session.account?.consent_required,
            accountCountry = session.account?.serviceCountry,
            accountBaseUrl = session.account?.zpushUrl,
            generalTerms = info?.generalTerms.orEmpty(),
            privacyPolicy = info?.privacyPolicy.orEmpty(),
            isRecordingEligible = session.nonlive?.recordingEarliestStartTime != null,
            isRecallEligible = session.nonlive?.replayAvailability == ReplayAvailability.AVAILABLE,
            replayAvailability = session.nonlive?.replayAvailability?.let { toDomainModel(it) }
                ?: SessionInfo.ReplayAvailability.UNAVAILABLE,
            replayEarliestStartTime = ProgramDateFormatter.parseToMillis(session.nonlive?.replayEarliestStartTime),
            recordingEarliestStartTime = ProgramDateFormatter.parseToMillis(session.nonlive?.recordingEarliestStartTime),
            isLocalRecordingEnabled = isLocalRecordingEligible,
            isSkyAuthenticationEligible = session.skyInfo?.authenticationEligible ?: false,
            skyCustomerId = session.skyInfo?.customerId.orEmpty(),
            skyBaseUrl = session.skyInfo?.baseUrl.orEmpty()
        )
    }
}
