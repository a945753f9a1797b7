package com.lanvonex.core.lpvr.offline.metadata

/**
 * Names the offline metadata database for [OfflineMetadataDataSourceProvider].
 */
class OfflineMetadataDatabaseNameProvider
