/*
 * Declares the Room queries over epg_table, most of them keyed by cid and a time bound on end.
 * Every query that uses end quotes it with backticks because END is an SQL keyword.
 */
package com.lanvonex.core.epg

import androidx.room.Dao
import androidx.room.Query
import com.lanvonex.core.room.BaseDao
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
internal abstract class EpgEntityDao : BaseDao<EpgEntity>() {

    @Query("SELECT * FROM epg_table WHERE show_id = :id AND cid = :cid")
    internal abstract fun findByIdAndCid(id: Long, cid: String): Maybe<EpgEntity>

    @Query("DELETE FROM epg_table")
    internal abstract fun deleteAll()

    /**
     * BETWEEN includes both bounds. deleteByCidsInRange uses the same predicate, so with equal
     * arguments it removes exactly the rows this query returns.
     */
    @Query("SELECT * FROM epg_table WHERE cid IN (:cid) AND `end` BETWEEN :fromInMillis AND :toInMillis")
    internal abstract fun findByCidsInRange(
        cid: List<String>,
        fromInMillis: Long,
        toInMillis: Long
    ): List<EpgEntity>

    @Query("DELETE FROM epg_table WHERE cid IN (:cids) AND `end` BETWEEN :fromInMillis AND :toInMillis")
    internal abstract fun deleteByCidsInRange(cids: List<String>, fromInMillis: Long, toInMillis: Long)

    /**
     * Room re-emits the list whenever epg_table changes.
     */
    @Query("SELECT * FROM epg_table WHERE `end` > :timestamp")
    internal abstract fun observeFrom(timestamp: Long): Flowable<List<EpgEntity>>

    /**
     * Picks the program that ends last among those still running or upcoming at timestamp.
     */
    @Query("SELECT * FROM epg_table WHERE cid = :cid AND `end` > :timestamp ORDER BY `end` DESC LIMIT 1")
    internal abstract fun findLatestByCid(cid: String, timestamp: Long): Maybe<EpgEntity>

    /**
     * The program of cid running at timestamp: started at or before it and ending after it.
     */
    @Query("SELECT * FROM epg_table WHERE cid = :cid AND start <= :timestamp AND `end` > :timestamp ORDER BY start DESC LIMIT 1")
    internal abstract fun getShowAt(cid: String, timestamp: Long): Maybe<EpgEntity>

    @Query("SELECT * FROM epg_table WHERE cid = :cid AND `end` > :timestamp ORDER BY start")
    internal abstract fun findByCidSince(cid: String, timestamp: Long): Single<List<EpgEntity>>

    @Query("select * from epg_table where cid =:cid and `end` > :timestamp order by start limit 1")
    internal abstract fun findFirstByCidSince(cid: String, timestamp: Long): Maybe<EpgEntity>

    /**
     * The strict less-than keeps a row ending exactly at timestamp. Returns the number of rows
     * deleted.
     */
    @Query("DELETE FROM epg_table where `end` < :timestamp")
    internal abstract fun deleteBefore(timestamp: Long): Int
}
