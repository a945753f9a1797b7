package com.lanvonex.core.lpvr.offline.metadata

import android.content.Context
import app.storage.lpvr.LpvrStorageManager
import io.reactivex.Single

/**
 * Hands out the offline metadata data source: the database of the storage device that the storage manager reports,
 * and [UnavailableOfflineMetadataDataSource] while it reports none.
 */
class OfflineMetadataDataSourceProvider(
    private val context: Context,
    private val offlineMetadataStore: OfflineMetadataStore,
    private val offlineMetadataDbDataSourceFactory: OfflineMetadataDbDataSourceFactory,
    private val offlineMetadataDatabaseNameProvider: OfflineMetadataDatabaseNameProvider,
    private val lpvrStorageManager: LpvrStorageManager,
) {
    operator fun invoke(): Single<OfflineMetadataDataSource> = getDataSource()

    fun getDataSource(): Single<OfflineMetadataDataSource> =
        lpvrStorageManager.observeDevice().firstOrError().map { device ->
            if (device.isPresent) {
                offlineMetadataDbDataSourceFactory.create(
                    offlineMetadataStore.open(offlineMetadataDatabaseNameProvider.getName(device.get())))
            } else {
                UnavailableOfflineMetadataDataSource
            }
        }
}
