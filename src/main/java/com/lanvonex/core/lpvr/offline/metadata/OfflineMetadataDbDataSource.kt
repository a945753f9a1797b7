/*
 * Reads and writes rows of the offline_metadata table in a given SQLite database, turning each row
 * into an OfflineMetadataEntity. A read runs its query only when subscribed, sorts by
 * scheduled_start_ms and then completes, so later table changes are not pushed. Deletes and
 * progress saves also run only when their Completable is subscribed. JSON columns are decoded with
 * one Gson instance.
 */
package com.lanvonex.core.lpvr.offline.metadata

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.lanvonex.core.model.StreamType
import com.lanvonex.lpvr.offline.model.LpvrPaddingInfo
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The offline metadata kept in a storage device's database ([OfflineMetadataStore]); each read emits the rows once.
 */
class OfflineMetadataDbDataSource(private val database: SQLiteDatabase) : OfflineMetadataDataSource {
    /**
     * Shared by every row conversion to decode the lpvr_info and lpvr_padding_info JSON.
     */
    private val gson = Gson()

    override fun getAllMetadata(): Flowable<List<OfflineMetadataEntity>> = query(null)

    // LocalRecordingRepository asks for a program's recordings with the program id.
    override fun getMetadataByChannel(channelId: Long): Flowable<List<OfflineMetadataEntity>> = query(channelId)

    override fun deleteMetadata(channelId: Long, id: Long): Completable = Completable.fromAction {
        // The channelId argument is matched against program_id, and the row must also match id. If
        // the pair does not match, nothing is deleted and the call still completes.
        database.delete("offline_metadata", "program_id = ? AND id = ?", arrayOf(channelId.toString(), id.toString()))
    }

    override fun saveProgress(metadataId: Long, positionMs: Long): Completable = Completable.fromAction {
        // Changes only position_ms. An unknown id updates no rows and still completes without
        // error.
        database.update("offline_metadata", ContentValues().apply { put("position_ms", positionMs) }, "id = ?", arrayOf(metadataId.toString()))
    }

    /**
     * A null programId passes a null selection and null arguments, so every row is returned.
     * query(7) runs with program_id = ? and ["7"]. use closes the cursor even if a row conversion
     * throws.
     */
    private fun query(programId: Long?): Flowable<List<OfflineMetadataEntity>> = Flowable.fromCallable {
        database.query("offline_metadata", null, programId?.let { "program_id = ?" }, programId?.let { arrayOf(it.toString()) },
            null, null, "scheduled_start_ms").use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.toEntity() else null }.toList() }
    }

    /**
     * Columns are found by name, so a missing column throws IllegalArgumentException. The
     * arguments must follow OfflineMetadataEntity's constructor order.
     */
    private fun Cursor.toEntity() = OfflineMetadataEntity(
        getLong(getColumnIndexOrThrow("id")),
        getLong(getColumnIndexOrThrow("remote_recording_id")),
        getLong(getColumnIndexOrThrow("program_id")),
        getString(getColumnIndexOrThrow("cid")),
        getLong(getColumnIndexOrThrow("scheduled_start_ms")),
        getLong(getColumnIndexOrThrow("scheduled_end_ms")),
        gson.fromJson(getString(getColumnIndexOrThrow("lpvr_info")), LpvrInfo::class.java),
        StreamType.find(getString(getColumnIndexOrThrow("stream_type"))),
        gson.fromJson(getString(getColumnIndexOrThrow("lpvr_padding_info")), LpvrPaddingInfo::class.java),
        getInt(getColumnIndexOrThrow("forward_seeking_allowed")) != 0,
        getLong(getColumnIndexOrThrow("position_ms")),
        getBlob(getColumnIndexOrThrow("license_id")),
    )
}
