/*
 * Builds VodMovieWatchIntentParams asynchronously. It loads the movie and its VOD status for the
 * same id in parallel, pairs them, and then looks up the SVOD term from the movie's terms catalog.
 * If the movie load fails, the Single fails and no params are produced.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.component.hub.vod.action.VodMovieRepository
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.subscription.VodSubscriptionUtils
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.tracking.Tracking
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class VodMovieWatchIntentParamsFactory(
    private val vodMovieRepository: VodMovieRepository,
    private val vodStatusRepository: VodStatusRepository,
    private val vodSubscriptionUtils: VodSubscriptionUtils
) {
    /**
     * The default startPositionAfterPadding of -1 is passed through to the params unchanged.
     */
    @JvmOverloads
    fun createForVodMovie(
        movieId: String,
        trackingObject: Tracking.TrackingObject? = null,
        startPositionAfterPadding: Long = -1,
        isCastConnect: Boolean = false
    ): Single<VodMovieWatchIntentParams> {
        // first(emptyList()) takes only the first emission of the status stream. If that stream
        // completes without emitting, the status becomes null. Only the first entry of the status
        // list is kept.
        return vodMovieRepository.loadMovie(movieId)
            .zipWith(
                vodStatusRepository.getVodStatus(movieId, TeasableType.VOD_MOVIE).first(emptyList()),
                BiFunction { vodMovie: VodMovie, vodStatusList: List<VodStatus> ->
                    vodMovie to vodStatusList.firstOrNull()
                }
            )
            .map { (vodMovie, vodStatus) ->
                VodMovieWatchIntentParams(
                    vodMovie,
                    vodStatus,
                    vodSubscriptionUtils.getSvodTerm(vodMovie.termsCatalog),
                    trackingObject,
                    startPositionAfterPadding,
                    isCastConnect
                )
            }
    }
}
