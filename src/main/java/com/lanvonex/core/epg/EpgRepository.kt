/*
 * Wraps the EPG DAO and entity mapper, turning stored entities into ProgramInfo results as RxJava
 * types or plain lists. Reads pass DAO results through the mapper. Single-show lookups route DAO
 * errors through mappers that throw an "Empty result" exception. deleteProgramsForChannels
 * replaces a time range for a set of channels by deleting first and then inserting.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.ChannelProgramList
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.Instant
import java.util.concurrent.TimeUnit

class EpgRepository internal constructor(
    private val epgDao: EpgEntityDao,
    private val epgConverter: EpgEntityMapper
) {

    /**
     * Queries the DAO with the program's own channel and its end time as the "since" value.
     */
    fun getFutureShows(programInfo: ProgramInfo): Single<List<ProgramInfo>> {
        val cid = programInfo.cid
        return loadFutureShows(cid, programInfo.endInMillis)
    }

    private fun loadFutureShows(cid: String, since: Long): Single<List<ProgramInfo>> =
        epgDao.findByCidSince(cid, since)
            .map(epgConverter::toProgramInfos)

    fun deleteAllShows(): Completable = Completable.fromAction({ epgDao.deleteAll() })

    /**
     * A null cid fails at once without touching the DAO. Otherwise an empty DAO result makes
     * toSingle fail, so a missing show is always an error here.
     */
    fun findShow(showId: Long, cid: String?): Single<ProgramInfo> {
        if (cid == null) {
            return Single.error(Exception("cid is null"))
        }
        // The error mapper throws instead of returning a value, so a DAO failure still reaches the
        // subscriber as an error carrying "Empty result".
        return epgDao.findByIdAndCid(showId, cid)
            .onErrorReturn(FindShowErrorMapper)
            .map(epgConverter::toProgramInfo)
            .toSingle()
    }

    fun getPreviousShow(channelId: String, since: Long): Single<ProgramInfo> {
        return epgDao.findFirstByCidSince(channelId, since)
            .onErrorReturn(PreviousShowErrorMapper)
            .map(epgConverter::toProgramInfo)
            .toSingle()
    }

    fun getShowsForChannels(
        cids: List<String>,
        startInMillis: Long,
        endInMillis: Long
    ): List<ProgramInfo> {
        val iterable = epgDao.findByCidsInRange(cids, startInMillis, endInMillis)
        // Runs synchronously on the caller's thread, unlike the Rx-returning methods, and maps
        // each entity one by one.
        return iterable.map { epgConverter.toProgramInfo(it) }
    }

    /**
     * Unlike findShow, an empty DAO result becomes PowerGuide.INVALID_PROGRAM_INFO rather than an
     * error, while DAO errors still fail through ShowAtErrorMapper.
     */
    fun getShowAt(cid: String, instant: Instant): Single<ProgramInfo> =
        epgDao.getShowAt(cid, instant.getMillis())
            .onErrorReturn(ShowAtErrorMapper)
            .map(epgConverter::toProgramInfo)
            .defaultIfEmpty(PowerGuide.INVALID_PROGRAM_INFO)
            .toSingle()

    /**
     * Emits a newly mapped list each time the DAO's flowable emits for the given instant's millis.
     */
    fun observeShowsAt(instant: Instant): Flowable<List<ProgramInfo>> =
        epgDao.observeFrom(instant.getMillis())
            .map(epgConverter::toProgramInfos)

    /**
     * Calls the DAO's deleteBefore with l and returns the Int it reports.
     */
    fun countShows(l: Long): Int = epgDao.deleteBefore(l)

    fun insertShow(programInfoDetails: ProgramInfo, cid: String) {
        epgDao.insert(epgConverter.toEntity(programInfoDetails, cid))
    }

    fun deleteProgramsForChannels(
        startInSeconds: Long,
        endInSeconds: Long,
        channelProgramLists: List<ChannelProgramList>
    ): Boolean {
        // An empty list returns false before any delete or insert happens.
        if (channelProgramLists.isEmpty()) return false
        val affectedCids = channelProgramLists.map { it.cid }
        // Range bounds arrive in seconds and the DAO takes milliseconds; for example, 1600 s
        // becomes 1600000 ms.
        epgDao.deleteByCidsInRange(
            affectedCids,
            TimeUnit.SECONDS.toMillis(startInSeconds),
            TimeUnit.SECONDS.toMillis(endInSeconds)
        )

        val insertedItems = mutableListOf<EpgEntity>()
        channelProgramLists.forEach { channelList ->
            insertedItems.addAll(epgConverter.channelListToEntities(channelList))
        }

        // Returns true when insertAll yields a non-empty result, so zero converted entities gives
        // false even though the delete has already run.
        return epgDao.insertAll(insertedItems).isNotEmpty()
    }

    /**
     * Each of these three mappers throws rather than returning an entity, so an upstream failure
     * stays a failure.
     */
    private object FindShowErrorMapper : Function<Throwable, EpgEntity> {
        override fun apply(it: Throwable) = throw Exception("Empty result")
    }

    private object PreviousShowErrorMapper : Function<Throwable, EpgEntity> {
        override fun apply(it: Throwable): EpgEntity {
            throw Exception("Empty result")
        }
    }

    private object ShowAtErrorMapper : Function<Throwable, EpgEntity> {
        override fun apply(it: Throwable): EpgEntity {
            throw Exception("Empty result")
        }
    }

    companion object {
        private val TAG: String = EpgRepository::class.java.simpleName
    }
}
