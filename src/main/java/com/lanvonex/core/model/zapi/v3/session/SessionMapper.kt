/*
 * Converts session data from two backend API versions into the domain SessionInfo and AccountInfo
 * models. Each of sessionFromZapiV2 and sessionFromZapiV3 builds the whole SessionInfo in one
 * constructor call and hands the account part to the matching accountInfoFrom method, so both
 * paths must be updated together when a SessionInfo field is added. Missing V3 values mostly
 * become fixed defaults such as empty strings, false or -1, while the V2 path fills V3-only fields
 * with constants. The mapper keeps no state between calls.
 */
package com.lanvonex.core.model.zapi.v3.session

import com.lanvonex.core.model.domain.AccountInfo
import com.lanvonex.core.model.domain.SessionInfo
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.model.SessionInfo as SessionInfoV2

private const val TAG = "SessionMapper"

class SessionMapper {

    /**
     * Maps the API replay enum one to one onto the domain enum; the when has no else branch, so
     * adding a constant to the API enum stops compilation until a branch is added here.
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
     * Returns the receiver when it is non-null and the given default otherwise, acting like the
     * elvis operator; for example a null language becomes the empty string.
     */
    private fun <T : Any> T?.unwrapWithDefaultForProduction(default: T): T {
        return if (this == null) {
            default
        } else {
            this
        }
    }

    /**
     * Returns null when the V2 session carries no account; otherwise an absent usage limit or
     * reset instant becomes 0 rather than null.
     */
    fun accountInfoFromZapiV2(sessionV2: SessionInfoV2): AccountInfo? {
        val account = sessionV2.accountInfo
        return if (account == null) {
            null
        } else {
            AccountInfo(
                publicId = account.publicId,
                login = account.login,
                isNewSsoUser = account.isNewSsoUser,
                usageLimitInSeconds = account.usageLimit?.getStandardSeconds() ?: 0L,
                usageResetTimestampInSeconds = (account.usageResetInstant?.getMillis() ?: 0L) / 1000,
                usageUsedInSeconds = account.usageUsed.getStandardSeconds()
            )
        }
    }

    /**
     * Unlike the V2 path, the three usage fields stay null when the account has no restrictedUsage
     * block, and an absent id or name becomes an empty string.
     */
    fun accountInfoFromZapiV3(session: Session): AccountInfo? {
        val account = session.account
        return if (account == null) {
            null
        } else {
            AccountInfo(
                publicId = account.publicId.unwrapWithDefaultForProduction(""),
                login = account.name.unwrapWithDefaultForProduction(""),
                isNewSsoUser = account.isNew ?: false, // default is false
                usageLimitInSeconds = account.restrictedUsage?.usageLimit?.toLong(),
                usageResetTimestampInSeconds = account.restrictedUsage?.nextReset?.toLong(),
                usageUsedInSeconds = account.restrictedUsage?.currentUsage?.toLong()
            )
        }
    }

    /**
     * Fields the V2 data lacks are fixed: replay is always UNAVAILABLE, both earliest start times
     * are 0 and the renewal flag is false.
     */
    fun sessionFromZapiV2(sessionV2: SessionInfoV2): SessionInfo {
        return SessionInfo(
            isActive = sessionV2.isActive,
            isLoggedIn = sessionV2.isLoggedin,
            language = sessionV2.language,
            aliasedCountryCode = sessionV2.aliasedCountryCode,
            powerGuideHash = sessionV2.powerGuideHash,
            shopUrl = sessionV2.shopUrl,
            isRecordingSubscribable = sessionV2.isRecordingSubscribable,
            isLocalRecordingEligible = sessionV2.isLocalRecordingEligible,
            maxPlaylistSize = sessionV2.maxPlaylistSize,
            maxPlaylistDurationMins = sessionV2.maxPlaylistDuration?.getStandardMinutes()?.toInt() ?: 0,
            isSeriesRecordingEligible = sessionV2.isSeriesRecordingEligible,
            isVodEligible = sessionV2.isVodEligible,
            isAdsAllowed = sessionV2.isAdsAllowed,
            adSkipTimeInSeconds = sessionV2.adSkipTimeDuration?.getStandardSeconds()?.toInt() ?: 0,
            ppid = sessionV2.ppid,
            logoBaseUrl = sessionV2.logoBaseUrl.orEmpty(),
            imageBaseUrl = sessionV2.imageBaseUrl.orEmpty(),
            startPagePublicId = sessionV2.startPagePublicId.orEmpty(),
            vodPagePublicId = sessionV2.vodPagePublicId.orEmpty(),
            recordingsPagePublicId = sessionV2.recordingsPagePublicId,
            broadcastPagePublicId = sessionV2.broadcastPagePublicId.orEmpty(),
            accountInfo = accountInfoFromZapiV2(sessionV2),
            publicId = sessionV2.publicId,
            imageToken = sessionV2.imageToken,
            consentList = sessionV2.consentList,
            serviceRegionCountry = sessionV2.serviceRegionCountry,
            sseUrl = sessionV2.sseUrl,
            generalTerms = sessionV2.generalTerms,
            privacyPolicy = sessionV2.privacyPolicy,
            isRecordingEligible = sessionV2.isRecordingEligible,
            isReplayEligible = sessionV2.isRecallEligible,
            replayAvailability = SessionInfo.ReplayAvailability.UNAVAILABLE,
            replayEarliestStartTimeInMillis = 0L,
            recordingEarliestStartTimeInMillis = 0L,
            isSessionRenewedCauseOfZapiException = false,
            isSkyAuthenticationEligible = sessionV2.isSkyAuthenticationEligible,
            skyCustomerId = sessionV2.skyCustomerId.orEmpty(),
            skyBaseUrl = sessionV2.skyBaseUrl.orEmpty()
        )
    }

    /**
     * Login state is true whenever an account object is present. Terms and privacy policy come
     * only from the V2 info and are empty when it is null. The flag tells whether the session was
     * renewed after a ZAPI error.
     */
    fun sessionFromZapiV3(session: Session, info: SessionInfoV2?, isSessionRenewedCauseOfZapiException: Boolean): SessionInfo {
        return SessionInfo(
            isActive = session.active.unwrapWithDefaultForProduction(false),
            isLoggedIn = session.account != null,
            language = session.language.unwrapWithDefaultForProduction(""),
            aliasedCountryCode = session.currentCountry.unwrapWithDefaultForProduction(""),
            powerGuideHash = session.powerGuideHash.unwrapWithDefaultForProduction(""),
            shopUrl = session.shopUrl,
            isRecordingSubscribable = session.nonlive?.recordingSubscribable.unwrapWithDefaultForProduction(false),
            isLocalRecordingEligible = session.nonlive?.localRecordingEligible.unwrapWithDefaultForProduction(false),
            maxPlaylistSize = session.nonlive?.recordingNumberLimit ?: -1,
            maxPlaylistDurationMins = session.nonlive?.recordingDurationLimit,
            isSeriesRecordingEligible = session.nonlive?.let { it.recordingSeriesEligible == true } ?: false,
            isVodEligible = session.nonlive?.vodEligible.unwrapWithDefaultForProduction(false),
            isAdsAllowed = session.ads?.allowed.equals("true", ignoreCase = true),
            adSkipTimeInSeconds = session.ads?.skipTime.unwrapWithDefaultForProduction(-1),
            ppid = session.ads?.ppid.unwrapWithDefaultForProduction(""),
            logoBaseUrl = session.assets?.logoBaseUrl.unwrapWithDefaultForProduction(""),
            imageBaseUrl = session.assets?.imageBaseUrl.unwrapWithDefaultForProduction(""),
            startPagePublicId = session.contentPages?.start.orEmpty(),
            vodPagePublicId = session.contentPages?.vod.orEmpty(),
            recordingsPagePublicId = session.contentPages?.recordings.orEmpty(),
            broadcastPagePublicId = session.contentPages?.extra1.orEmpty(),
            accountInfo = accountInfoFromZapiV3(session),
            publicId = session.account?.publicId,
            imageToken = session.account?.brandImageToken,
            consentList = session.account?.consent_required,
            serviceRegionCountry = session.account?.serviceCountry,
            sseUrl = session.account?.zpushUrl,
            generalTerms = info?.generalTerms.orEmpty(),
            privacyPolicy = info?.privacyPolicy.orEmpty(),
            isRecordingEligible = session.nonlive?.recordingEarliestStartTime != null,
            isReplayEligible = session.nonlive?.replayAvailability == ReplayAvailability.AVAILABLE,
            replayAvailability = session.nonlive?.replayAvailability?.let { toDomainModel(it) }
                ?: SessionInfo.ReplayAvailability.UNAVAILABLE,
            replayEarliestStartTimeInMillis = ProgramDateFormatter.parseToMillis(session.nonlive?.replayEarliestStartTime),
            recordingEarliestStartTimeInMillis = ProgramDateFormatter.parseToMillis(session.nonlive?.recordingEarliestStartTime),
            isSessionRenewedCauseOfZapiException = isSessionRenewedCauseOfZapiException,
            isSkyAuthenticationEligible = session.skyInfo?.authenticationEligible ?: false,
            skyCustomerId = session.skyInfo?.customerId.orEmpty(),
            skyBaseUrl = session.skyInfo?.baseUrl.orEmpty()
        )
    }
}
