package com.lanvonex.core.lpvr.offline.metadata

import android.database.sqlite.SQLiteDatabase

/**
 * Factory of the database-backed offline metadata data source, passed to [OfflineMetadataDataSourceProvider].
 */
class OfflineMetadataDbDataSourceFactory {
    fun create(database: SQLiteDatabase): OfflineMetadataDataSource = OfflineMetadataDbDataSource(database)
}
