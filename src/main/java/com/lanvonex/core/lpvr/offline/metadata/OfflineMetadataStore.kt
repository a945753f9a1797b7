package com.lanvonex.core.lpvr.offline.metadata

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class OfflineMetadataStore(private val context: Context) {
    private val databases = HashMap<String, SQLiteDatabase>()

    /**
     * The offline metadata database of this name, opened once; its table is made on first use (lpvr_info and
     * lpvr_padding_info hold JSON, stream_type the serialized stream type).
     */
    @Synchronized
    fun open(name: String): SQLiteDatabase = databases.getOrPut(name) {
        object : SQLiteOpenHelper(context, name, null, 1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE offline_metadata (id INTEGER PRIMARY KEY, " +
                "remote_recording_id INTEGER NOT NULL, program_id INTEGER NOT NULL, cid TEXT NOT NULL, scheduled_start_ms INTEGER NOT NULL, " +
                "scheduled_end_ms INTEGER NOT NULL, lpvr_info TEXT NOT NULL, stream_type TEXT NOT NULL, lpvr_padding_info TEXT NOT NULL, " +
                "forward_seeking_allowed INTEGER NOT NULL, position_ms INTEGER NOT NULL, license_id BLOB)")

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
    }

    companion object { }
}
