package com.lanvonex.core.lpvr.offline.metadata

import app.storage.lpvr.model.LocalStorageDevice

/**
 * Names the offline metadata database for [OfflineMetadataDataSourceProvider]: one for each storage device.
 */
class OfflineMetadataDatabaseNameProvider {
    fun getName(device: LocalStorageDevice): String = "offline_metadata_${device.serialNumber}.db"
}
