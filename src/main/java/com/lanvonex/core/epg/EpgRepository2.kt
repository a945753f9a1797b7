/*
 * Looks up guide programs for the rest of the app, reading from the local database and falling
 * back to the remote source. Programs fetched from the remote source are written to the database
 * only when a channel id is known. The time-based queries use the current instant or a given
 * millisecond time.
 */
package com.lanvonex.core.epg

import app.channel.data.ChannelData
import app.channel.data.ChannelStore
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.ProgramAvailabilityChecker
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.joda.time.Instant

class EpgRepository2 constructor(
    private val dbEpgDataSource: EpgRepository,
    private val zapiEpgDataSource: ZapiEpgDataSource,
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val channelsDataSource: ChannelStore
) {

    /**
     * The database insert is a side effect on success only. A null cid means the program is
     * returned but not cached.
     */
    private fun loadFromZapiAndCache(programId: Long, cid: String?): Single<ProgramInfo> {
        return zapiEpgDataSource.getProgramInfo(programId)
            .doOnSuccess { programInfo ->
                if (cid != null) {
                    dbEpgDataSource.insertShow(programInfo, cid)
                }
            }
    }

    fun findProgramInfo(
        programId: Long,
        cid: String? = null,
        forceZapi: Boolean = false
    ): Single<ProgramInfo> {
        // This branch runs before the invalid-id check, so the special id with a null cid still
        // goes to the remote source.
        if (cid == null || forceZapi) {
            return loadFromZapiAndCache(programId, null)
        }

        // id of an invalid program
        if (programId == -1234L) {
            return Single.just(PowerGuide.INVALID_PROGRAM_INFO)
        }

        return dbEpgDataSource
            .findShow(programId, cid)
            .onErrorResumeNext { loadFromZapiAndCache(programId, cid) }
    }

    /**
     * Waits for both the channel and the later shows, then picks the first show that the checker
     * says is replayable. If none is replayable, error() throws inside the zipper and the Single
     * fails with that exception.
     */
    fun findFutureRecallable(startShow: ProgramInfo): Single<ProgramInfo> =
        channelsDataSource.getChannelById(startShow.cid).zipWith(
            dbEpgDataSource.getFutureShows(startShow),
            BiFunction { channel: ChannelData, programs: List<ProgramInfo> ->
                programs.firstOrNull { programInfoHelper.isReplayable(channel, it) }
                    ?: error("no future recallable available")
            }
        )


    fun getProgramsNow(): Flowable<List<ProgramInfo>> {
        return dbEpgDataSource.observeShowsAt(Instant.now())
    }

    fun getCurrentProgram(cid: String): Single<ProgramInfo> {
        return dbEpgDataSource.getShowAt(cid, Instant.now())
    }

    /**
     * Delegates to the previous-show query, not an id lookup.
     */
    fun getProgramById(channelId: String, time: Long): Single<ProgramInfo> =
        dbEpgDataSource.getPreviousShow(channelId, time)

    fun getProgramAtTime(cid: String, timeMillis: Long): Single<ProgramInfo> =
        dbEpgDataSource.getShowAt(cid, Instant(timeMillis))
}
