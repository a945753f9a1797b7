/*
 * Wraps a VodZapiService so that each method goes through safeCallWithRetry. A failure is mapped
 * by ZapiErrorMapper and handed to ZapiErrorHandler, and the Single is resubscribed once only if
 * the handler reports a renewed session. Each method forwards its arguments unchanged to the
 * wrapped service and logs under SessionSafeZapiVodTag. The class holds no state beyond its three
 * collaborators.
 */
package com.lanvonex.core.service.zapi

import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodOrderResponse
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatusResponse
import com.lanvonex.core.model.VodStatusUpdateData
import com.lanvonex.core.model.VodSubscriptionResponse
import com.lanvonex.core.model.VodWatchListResponse
import com.lanvonex.core.service.response.SearchVodResponse
import io.reactivex.Single
import net.tortalix.ZapiErrorMapper

/**
 * Wrapping a service that is itself one of these wrappers would nest the retries.
 */
class SessionSafeZapiVodInterface(
    private val zapiVodInterface: VodZapiService,
    private val zapiErrorHandler: ZapiErrorHandler,
    private val zapiExceptionFactory: ZapiErrorMapper
) : VodZapiService {

    /**
     * Get Vod related subscription
     */
    override fun getSubscriptions(): Single<VodSubscriptionResponse> {
        // The subscription Single is resubscribed at most once, and only after a handled error.
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.getSubscriptions()
        }
    }

    /**
     * episodeId is captured by the lambda and reused unchanged on the retry.
     */
    override fun getEpisode(episodeId: String): Single<VodEpisode> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.getEpisode(episodeId)
        }
    }

    /**
     * seasonId may be null and is passed through as is; the wrapper gives it no default.
     */
    override fun getSeries(seriesId: String, seasonId: String?): Single<VodSeries> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.getSeries(seriesId, seasonId)
        }
    }


    /**
     * The nullable language codes and position are forwarded as given, and a retry resends the
     * same values.
     */
    override fun updateStatus(
        teasableType: String,
        teasableId: String,
        audioLanguageCode: String?,
        captionLanguageCode: String?,
        positionInSeconds: Long?
    ): Single<VodStatusUpdateData> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.updateStatus(
                teasableType,
                teasableId,
                audioLanguageCode,
                captionLanguageCode,
                positionInSeconds
            )
        }
    }

    /**
     * Errors with codes other than 3 and 18 make the handler return false, so they reach the
     * subscriber unchanged.
     */
    override fun getStatus(): Single<VodStatusResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.getStatus()
        }
    }

    /**
     * If mapping or renewal throws, the predicate logs the problem and returns false, so the
     * original error is emitted.
     */
    override fun getWatchList(): Single<VodWatchListResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.getWatchList()
        }
    }

    /**
     * The retry predicate blocks on the renewal Single, so the renewal runs on whichever thread
     * delivered the error.
     */
    override fun getMovie(movieId: String): Single<VodMovie> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.getMovie(movieId)
        }
    }

    /**
     * pgHash is nullable and is forwarded as is, together with query.
     */
    override fun searchVod(pgHash: String?, query: String): Single<SearchVodResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.searchVod(pgHash, query)
        }
    }

    /**
     * termToken is forwarded unchanged, so a retry sends the same token again.
     */
    override fun orderVod(
        teasableType: String,
        teasableId: String,
        termToken: String
    ): Single<VodOrderResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.orderVod(teasableType, teasableId, termToken)
        }
    }

    /**
     * The arguments here come id first, then type, unlike orderVod; that order is kept when
     * forwarding.
     */
    override fun addToWatchList(
        teasableId: String,
        teasableType: String
    ): Single<VodWatchListResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.addToWatchList(teasableId, teasableType)
        }

    }

    /**
     * Mirrors addToWatchList, with the same id-then-type order and the same single retry.
     */
    override fun removeFromWatchList(
        teasableId: String,
        teasableType: String
    ): Single<VodWatchListResponse> {
        return safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            SessionSafeZapiVodTag.tag
        ) {
            zapiVodInterface.removeFromWatchList(teasableId, teasableType)
        }
    }
}
