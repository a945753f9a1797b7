/*
 * Turns the watch info in the params' custom data into WatchIntentParams by choosing one of seven
 * injected use cases from the watch info's runtime type. execute reads the watch info once, and a
 * when expression picks a private handleWatchInfo overload. That overload builds the use case's
 * own params object from the watch info's ids and the caller's position, play and connect flags.
 * Each overload returns that use case's result unchanged in value. No state is kept between calls,
 * and a type with no branch ends in an error Single.
 */
package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.cast.api.model.AvodWatchInfo
import com.lanvonex.cast.api.model.LiveWatchInfo
import com.lanvonex.cast.api.model.RecordingWatchInfo
import com.lanvonex.cast.api.model.ReplayWatchInfo
import com.lanvonex.cast.api.model.TimeshiftWatchInfo
import com.lanvonex.cast.api.model.VodEpisodeWatchInfo
import com.lanvonex.cast.api.model.VodMovieWatchInfo
import com.lanvonex.core.model.watchintent.WatchIntentParams
import io.reactivex.Single

class GetWatchIntentParamsUseCase(
    private val getLiveWatchIntentUseCase: GetLiveWatchIntentUseCase,
    private val getRecordingWatchIntentUseCase: GetRecordingWatchIntentUseCase,
    private val getAvodWatchIntentUseCase: GetAvodWatchIntentUseCase,
    private val getReplayWatchIntentUseCase: GetReplayWatchIntentUseCase,
    private val getTimeShiftWatchIntentUseCase: GetTimeShiftWatchIntentUseCase,
    private val getVodMovieWatchIntentUseCase: GetVodMovieWatchIntentUseCase,
    private val getVodEpisodeWatchIntentUseCase: GetVodEpisodeWatchIntentUseCase
) {

    @Suppress("DuplicatedCode")
    fun execute(params: GetWatchIntentParamsUseCaseParams): Single<WatchIntentParams> {
        // A local val lets every is check below smart-cast watchInfo to the type its overload
        // expects.
        val watchInfo = params.customData.watchInfo
        // Branches are tried top to bottom and the first matching type wins; each passes on only
        // the values its use case accepts.
        return when {
            // Live and timeshift use separate branches so each smart-casts to its own overload.
            watchInfo is LiveWatchInfo -> {
                // Live sends only the channel id and connect flag; mediaCurrentTime and
                // playWhenReady are dropped, so live never gets a start position from here.
                handleWatchInfo(watchInfo = watchInfo, isCastConnect = params.isCastConnect)
            }
            watchInfo is TimeshiftWatchInfo -> {
                // Timeshift is the only branch whose use case result is not already a Single; its
                // overload shows when that work runs.
                handleWatchInfo(
                    watchInfo = watchInfo,
                    mediaCurrentTime = params.mediaCurrentTime,
                    playWhenReady = params.playWhenReady,
                    isCastConnect = params.isCastConnect
                )
            }
            watchInfo is RecordingWatchInfo -> {
                // Recording, replay and avod all forward position and play state; they differ only
                // in which id or token reaches the use case.
                handleWatchInfo(
                    watchInfo = watchInfo,
                    mediaCurrentTime = params.mediaCurrentTime,
                    playWhenReady = params.playWhenReady,
                    isCastConnect = params.isCastConnect
                )
            }
            watchInfo is ReplayWatchInfo -> {
                handleWatchInfo(
                    watchInfo = watchInfo,
                    mediaCurrentTime = params.mediaCurrentTime,
                    playWhenReady = params.playWhenReady,
                    isCastConnect = params.isCastConnect
                )
            }
            watchInfo is AvodWatchInfo -> {
                handleWatchInfo(
                    watchInfo = watchInfo,
                    mediaCurrentTime = params.mediaCurrentTime,
                    playWhenReady = params.playWhenReady,
                    isCastConnect = params.isCastConnect
                )
            }
            watchInfo is VodMovieWatchInfo -> {
                // VOD movie and episode forward the position but not playWhenReady, so the
                // caller's play state has no effect for them.
                handleWatchInfo(
                    watchInfo = watchInfo,
                    mediaCurrentTime = params.mediaCurrentTime,
                    isCastConnect = params.isCastConnect
                )
            }
            watchInfo is VodEpisodeWatchInfo -> {
                handleWatchInfo(
                    watchInfo = watchInfo,
                    mediaCurrentTime = params.mediaCurrentTime,
                    isCastConnect = params.isCastConnect
                )
            }
            else -> {
                // Any other watch info type, including a new subclass with no branch here, ends in
                // this exception naming its runtime class.
                val exception =
                    GetWatchIntentParamsUseCaseExceptionV2("This Watch info [${params.customData.watchInfo.javaClass.name}] is not handled!!")
                // Returned as an error Single rather than thrown, so the caller gets it through
                // onError on subscribe.
                Single.error(exception)
            }
        }
    }

    private fun handleWatchInfo(
        watchInfo: LiveWatchInfo,
        isCastConnect: Boolean
    ): Single<WatchIntentParams> {
        // cid becomes the live use case's id; the identity map changes no value.
        return getLiveWatchIntentUseCase
            .execute(GetLiveWatchIntentParams(id = watchInfo.cid, isCastConnect = isCastConnect))
            .map { it }
    }

    private fun handleWatchInfo(
        watchInfo: RecordingWatchInfo,
        mediaCurrentTime: Long,
        playWhenReady: Boolean,
        isCastConnect: Boolean
    ): Single<WatchIntentParams> {
        // mediaCurrentTime goes in as startPositionAfterPadding with no conversion, e.g. 120000
        // reaches the use case as 120000.
        return getRecordingWatchIntentUseCase
            .execute(
                GetRecordingWatchIntentParams(
                    id = watchInfo.recordingId,
                    startPositionAfterPadding = mediaCurrentTime,
                    playWhenReady = playWhenReady,
                    isCastConnect = isCastConnect
                )
            )
            .map { it }
    }

    private fun handleWatchInfo(
        watchInfo: ReplayWatchInfo,
        mediaCurrentTime: Long,
        playWhenReady: Boolean,
        isCastConnect: Boolean
    ): Single<WatchIntentParams> {
        // Replay keys the request by programId; the position passes through as for recordings.
        return getReplayWatchIntentUseCase
            .execute(
                GetReplayWatchIntentParams(
                    id = watchInfo.programId,
                    startPositionAfterPadding = mediaCurrentTime,
                    playWhenReady = playWhenReady,
                    isCastConnect = isCastConnect
                )
            )
            .map { it }
    }

    /**
     * mediaCurrentTime lands in startPositionInMs, e.g. 90000 is 90 s in, while registeredAtTime
     * is handed on as is under a name in seconds, so the two values use different units.
     */
    private fun handleWatchInfo(
        watchInfo: TimeshiftWatchInfo,
        mediaCurrentTime: Long,
        playWhenReady: Boolean,
        isCastConnect: Boolean
    ): Single<WatchIntentParams> {
        // Single.just takes an already computed value, so the timeshift use case runs when this
        // overload is called, before any subscribe, and anything it throws escapes execute
        // directly rather than via onError.
        return Single.just(
            getTimeShiftWatchIntentUseCase
                .execute(
                    GetTimeShiftWatchIntentParams(
                        cid = watchInfo.cid,
                        startPositionInMs = mediaCurrentTime,
                        timeshiftRegisteredAtTimeInSecs = watchInfo.registeredAtTime,
                        playWhenReady = playWhenReady,
                        isCastConnect = isCastConnect
                    )
                )
        )
            .map { it }
    }

    private fun handleWatchInfo(
        watchInfo: AvodWatchInfo,
        mediaCurrentTime: Long,
        playWhenReady: Boolean,
        isCastConnect: Boolean
    ): Single<WatchIntentParams> {
        // Avod identifies the content by its token rather than an id.
        return getAvodWatchIntentUseCase
            .execute(
                GetAvodWatchIntentParams(
                    token = watchInfo.token,
                    startPositionAfterPadding = mediaCurrentTime,
                    playWhenReady = playWhenReady,
                    isCastConnect = isCastConnect
                )
            )
            .map { it }
    }

    private fun handleWatchInfo(
        watchInfo: VodMovieWatchInfo,
        mediaCurrentTime: Long,
        isCastConnect: Boolean
    ): Single<WatchIntentParams> {
        // Only the movie id is sent; the position passes through unchanged.
        return getVodMovieWatchIntentUseCase
            .execute(
                GetVodMovieWatchIntentUseCaseParams(
                    id = watchInfo.id,
                    startPositionAfterPadding = mediaCurrentTime,
                    isCastConnect = isCastConnect
                )
            )
            .map { it }
    }

    private fun handleWatchInfo(
        watchInfo: VodEpisodeWatchInfo,
        mediaCurrentTime: Long,
        isCastConnect: Boolean
    ): Single<WatchIntentParams> {
        // An episode needs series, season and episode ids together, each copied straight from the
        // watch info.
        return getVodEpisodeWatchIntentUseCase
            .execute(
                GetVodEpisodeWatchIntentUseCaseParams(
                    seriesId = watchInfo.seriesId,
                    seasonId = watchInfo.seasonId,
                    episodeId = watchInfo.episodeId,
                    startPositionAfterPadding = mediaCurrentTime,
                    isCastConnect = isCastConnect
                )
            )
            .map { it }
    }

}
