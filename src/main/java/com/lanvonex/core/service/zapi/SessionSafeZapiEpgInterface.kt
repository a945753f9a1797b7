/*
 * Wraps a PowerGuideService so that a failed call is mapped by ZapiErrorMapper and passed to
 * ZapiErrorHandler, then run once more only if the handler reports a renewed session. Otherwise
 * the original error reaches the caller.
 */
package com.lanvonex.core.service.zapi

import com.lanvonex.core.epg.PowerGuideService
import com.lanvonex.core.service.response.PowerDetailsResponse
import com.lanvonex.core.service.response.PowerGuideResponse
import io.reactivex.Single
import net.tortalix.ZapiErrorMapper

/**
 * Wraps a [PowerGuideService] by handling generic session issues using [ZapiErrorHandler].
 * It wraps only asynchronous calls.
 */
class SessionSafeZapiEpgInterface(
    private val zapiEpgInterface: PowerGuideService,
    private val zapiErrorHandler: ZapiErrorHandler,
    private val zapiExceptionFactory: ZapiErrorMapper
) : PowerGuideService {

    override suspend fun getPowerGuide(
        pgHash: String,
        startInSeconds: Long,
        endInSeconds: Long
    ): PowerGuideResponse =
        safeCallWithRetrySuspend(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiEpgTag.tag
        ) {
            // This lambda runs a second time on retry, with the same arguments.
            zapiEpgInterface.getPowerGuide(pgHash, startInSeconds, endInSeconds)
        }

    override fun getPowerDetails(pgHash: String, programIds: String): Single<PowerDetailsResponse> {
        // apiCall is invoked once here; a retry resubscribes to the Single it returned.
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiEpgTag.tag
        ) { zapiEpgInterface.getPowerDetails(pgHash, programIds) }
    }
}
