/*
 * Plays one VOD movie and records its watch status as playback goes on. The movie, optional term
 * and status feed the watch-intent params, and program info is built from the movie itself.
 * Progress and watch tokens go through VodStatusRepository: a status is inserted when none was
 * supplied at construction and updated otherwise. Each write is subscribed on the io scheduler and
 * observed on the main thread, with errors only logged. VodMovieFactory injects the session and
 * status repositories.
 */
package com.lanvonex.core.player.types

import app.rx.schedulers.RxSchedulers
import app.player.source.Playable
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.hub.vod.status.VodStatusFactory
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodMovieInfo
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodStatusUpdateData
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Single
import org.joda.time.Duration

/**
 * term is passed on as the subscription term in the watch-intent params. vodStatus is fixed at
 * construction and picks insert or update.
 */
@Suppress("LongParameterList")
class VodMoviePlayerType(
    streamInfo: StreamInfo,
    streamType: StreamType,
    castStreamType: StreamType,
    isCatchupEnabled: Boolean,
    programStart: Long?,
    isCastEnabled: Boolean,
    trackingObject: Tracking.TrackingObject?,
    time: Duration?,
    seekPosition: Long,
    urlToken: String?,
    isPlaying: Boolean,
    isAdEnabled: Boolean,
    zapiClient: SessionRepository,
    val movie: VodMovie,
    private val vodStatus: VodStatus?,
    private val statusRepository: VodStatusRepository,
    val term: Term?,
    private val streamKey: String?,
) : Playable(
    streamInfo, streamType, castStreamType, zapiClient, isCatchupEnabled,
    programStart, isCastEnabled, trackingObject, time, seekPosition, urlToken, isPlaying,
    isAdEnabled
) {

    override val isLive: Boolean = true

    override val isSecure: Boolean = false

    override val url: String? = null

    /**
     * A fixed label, also used by VodEpisodePlayerType.
     */
    override val cdnUrl: String = "VOD_MOVIE"

    /**
     * Returns the stream key given at construction, or null if there is none.
     */
    override val licenseUrl: String?
        get() = streamKey

    /**
     * Copies movie, term, status and stream key unchanged. Only the three options come from the
     * arguments, and tracking becomes RECOVERING_FROM_DISCONNECT.
     */
    override fun copyWithOptions(
        isCastEnabled: Boolean,
        isCatchupEnabled: Boolean,
        seekPosition: Long
    ): Playable {
        return VodMoviePlayerType(
            streamInfo = streamInfo,
            streamType = streamType,
            castStreamType = castStreamType,
            programStart = programStart,
            isCastEnabled = isCastEnabled,
            trackingObject = Tracking.Screen.RECOVERING_FROM_DISCONNECT,
            time = time,
            urlToken = urlToken,
            isPlaying = isPlaying,
            isAdEnabled = isAdEnabled,
            zapiClient = zapiClient,
            isCatchupEnabled = isCatchupEnabled,
            seekPosition = seekPosition,
            movie = movie,
            vodStatus = vodStatus,
            statusRepository = statusRepository,
            term = term,
            streamKey = streamKey,
        )
    }

    /**
     * startPositionAfterPadding prefers the given position and falls back to seekPosition.
     */
    override fun buildWatchIntentParams(position: Long?): WatchIntentParams {
        return VodMovieWatchIntentParams(
            vodMovie = movie,
            vodStatus = vodStatus,
            svodTerm = term,
            trackingObject = trackingObject,
            startPositionAfterPadding = position ?: seekPosition
        )
    }

    /**
     * Stores the token against the movie id as a fire-and-forget write whose failures are only
     * logged.
     */
    override fun setWatchToken(token: String?) {
        val updateData = VodStatusUpdateData(TeasableType.VOD_MOVIE, movie.id, token)
        statusRepository.update(updateData).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog()
    }

    override fun updateZapiProgress(isPlayingNow: Boolean, positionMs: Long) {
        // do not update if not isPlayingNow, and positionMs is unknown
        if (!isPlayingNow && positionMs == -1L) {
            return
        }

        // position in seconds
        val positionSec =
            if (isPlayingNow) movie.runtimeInMinutes.toLong() * 60 else positionMs / 1000
        // While playing, the stored value is the whole runtime, so 90 minutes gives 5400 seconds.
        // Otherwise positionMs is truncated, so 61_999 gives 61.
        val updateData =
            VodStatusUpdateData(
                TeasableType.VOD_MOVIE,
                movie.id,
                positionInSeconds = positionSec
            )
        // Because vodStatus never changes, an instance built without one inserts on every progress
        // call.
        if (vodStatus == null) {
            statusRepository.insert(
                VodStatusFactory.create(
                    movie.id,
                    updateData.positionInSeconds,
                    TeasableType.VOD_MOVIE
                )
            ).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribeWithErrorLog()
        } else {
            // Sends only the position, with no token, unlike setWatchToken.
            statusRepository.update(updateData).subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWithErrorLog()
        }
    }

    /**
     * Does not use the EPG repository. A missing title becomes an empty string, and the runtime is
     * turned into milliseconds, so 90 minutes gives 5_400_000.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository2): Single<ProgramBaseInfo> {
        return Single.just(
            VodMovieInfo(
                movie.title ?: "",
                movie.imageToken,
                movie.runtimeInMinutes.toLong() * 60_000,
            )
        )
    }

    /**
     * Holds the two repositories shared by every movie it creates.
     */
    class VodMovieFactory(
        private val zapiClient: SessionRepository,
        private val statusRepository: VodStatusRepository,
    ) {
        /**
         * Forwards each argument by name, renaming vodMovie to movie.
         */
        fun create(
            streamInfo: StreamInfo,
            streamType: StreamType,
            castStreamType: StreamType,
            programStart: Long?,
            isCastEnabled: Boolean,
            trackingObject: Tracking.TrackingObject?,
            time: Duration?,
            seekPosition: Long,
            isCatchupEnabled: Boolean,
            urlToken: String?,
            isPlaying: Boolean,
            isAdEnabled: Boolean,
            vodMovie: VodMovie,
            vodStatus: VodStatus?,
            term: Term?,
            streamKey: String?,
        ): Playable = VodMoviePlayerType(
            streamInfo = streamInfo,
            streamType = streamType,
            castStreamType = castStreamType,
            programStart = programStart,
            isCastEnabled = isCastEnabled,
            trackingObject = trackingObject,
            time = time,
            urlToken = urlToken,
            isPlaying = isPlaying,
            isAdEnabled = isAdEnabled,
            zapiClient = zapiClient,
            isCatchupEnabled = isCatchupEnabled,
            seekPosition = seekPosition,
            movie = vodMovie,
            vodStatus = vodStatus,
            statusRepository = statusRepository,
            term = term,
            streamKey = streamKey,
        )
    }
}
