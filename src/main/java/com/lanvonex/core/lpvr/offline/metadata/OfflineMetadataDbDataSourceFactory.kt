package com.lanvonex.core.lpvr.offline.metadata

/**
 * Factory of the database-backed offline metadata data source, passed to [OfflineMetadataDataSourceProvider].
 */
class OfflineMetadataDbDataSourceFactory
