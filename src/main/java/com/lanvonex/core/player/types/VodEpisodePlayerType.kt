/*
 * Plays one VOD episode and keeps its stored watch status in step with playback. The episode data
 * feeds the program info and the watch-intent params, while progress and watch tokens are written
 * through VodStatusRepository. A status is inserted when none was supplied at construction and
 * updated otherwise. Every write runs on the io scheduler and is observed on the main thread, and
 * its errors are only logged. VodEpisodeFactory injects the session and status repositories, so
 * callers pass only per-playback data.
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
import com.lanvonex.core.model.VodEpisodeInfo
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodStatusUpdateData
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.service.zapi.SessionRepository
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Single
import org.joda.time.Duration

/**
 * vodStatus is fixed at construction and decides insert versus update in updateZapiProgress. No
 * timeshift flag is passed to Playable, unlike TimeshiftPlayerType.
 */
@Suppress("LongParameterList")
class VodEpisodePlayerType(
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
    val episodeData: VodEpisodePlayableData,
    private val vodStatus: VodStatus?,
    private val statusRepository: VodStatusRepository,
    private val streamKey: String?
) : Playable(
    streamInfo, streamType, castStreamType, zapiClient, isCatchupEnabled, programStart,
    isCastEnabled, trackingObject, time, seekPosition, urlToken, isPlaying, isAdEnabled
) {

    override val isLive: Boolean = true

    override val isSecure: Boolean = false

    override val url: String? = null

    /**
     * The same label as VodMoviePlayerType uses.
     */
    override val cdnUrl: String = "VOD_MOVIE"

    /**
     * Returns the stream key given at construction, or null if there is none.
     */
    override val licenseUrl: String?
        get() = streamKey

    /**
     * Copies every field, including vodStatus, but takes the three options from the arguments and
     * marks tracking as RECOVERING_FROM_DISCONNECT.
     */
    override fun copyWithOptions(
        isCastEnabled: Boolean,
        isCatchupEnabled: Boolean,
        seekPosition: Long
    ): Playable {
        return VodEpisodePlayerType(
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
            episodeData = episodeData,
            vodStatus = vodStatus,
            statusRepository = statusRepository,
            streamKey = streamKey
        )
    }

    /**
     * startPositionAfterPadding prefers the given position and falls back to seekPosition, which
     * may be -1 if the caller passed that.
     */
    override fun buildWatchIntentParams(position: Long?): WatchIntentParams {
        return VodEpisodeWatchIntentParams(
            vodEpisodePlayableData = episodeData,
            vodStatus = vodStatus,
            trackingObject = trackingObject,
            startPositionAfterPadding = position ?: seekPosition
        )
    }

    /**
     * Stores the token against the episode id. The returned subscription is not kept, so the write
     * cannot be cancelled, and a failure only reaches the error log.
     */
    override fun setWatchToken(token: String?) {
        val updateData = VodStatusUpdateData(TeasableType.VOD_EPISODE, episodeData.id, token)
        statusRepository.update(updateData).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog()
    }

    override fun updateZapiProgress(isPlayingNow: Boolean, positionMs: Long) {
        // do not update if not isPlayingNow, and positionMs is unknown
        if (!isPlayingNow && positionMs == -1L) {
            return
        }

        // position in seconds
        val positionSec = (if (isPlayingNow) episodeData.durationInMillis else positionMs)
            .div(1000)
        // positionSec holds the full duration while playing, otherwise the reported position.
        // Integer division truncates, so positionMs 95_500 gives 95, and a durationInMillis of
        // 2_700_000 gives 2700.
        val updateData = VodStatusUpdateData(
            TeasableType.VOD_EPISODE,
            episodeData.id,
            positionInSeconds = positionSec
        )
        // With no status given, a new one is built from the same id and seconds. Because vodStatus
        // is a val, every call on such an instance takes this branch.
        if (vodStatus == null) {
            statusRepository
                .insert(
                    VodStatusFactory.create(
                        episodeData.id,
                        updateData.positionInSeconds,
                        TeasableType.VOD_EPISODE
                    )
                )
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWithErrorLog()
        } else {
            // Sends only the position, with no token, unlike setWatchToken.
            statusRepository.update(updateData).subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWithErrorLog()
        }
    }

    /**
     * Builds the info straight from episodeData without using the EPG repository. The duration
     * stays in milliseconds.
     */
    override fun loadProgramInfo(epgRepository: EpgRepository2): Single<ProgramBaseInfo> {
        return Single.just(
            VodEpisodeInfo(
                episodeData.title,
                episodeData.subtitle,
                episodeData.imageToken,
                episodeData.durationInMillis
            )
        )
    }

    /**
     * Holds the two repositories shared by every episode it creates.
     */
    class VodEpisodeFactory(
        private val zapiClient: SessionRepository,
        private val statusRepository: VodStatusRepository
    ) {
        /**
         * Forwards each argument by name, adding only the injected repositories.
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
            episodeData: VodEpisodePlayableData,
            vodStatus: VodStatus?,
            streamKey: String?
        ): Playable = VodEpisodePlayerType(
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
            episodeData = episodeData,
            vodStatus = vodStatus,
            statusRepository = statusRepository,
            streamKey = streamKey
        )
    }
}
