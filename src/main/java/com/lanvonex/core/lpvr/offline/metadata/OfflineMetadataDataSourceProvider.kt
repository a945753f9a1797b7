package com.lanvonex.core.lpvr.offline.metadata

import android.content.Context
import app.storage.lpvr.LpvrStorageManager
import io.reactivex.Single

/**
 * Hands out the offline metadata data source; with no metadata database this is [UnavailableOfflineMetadataDataSource].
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
        Single.just(UnavailableOfflineMetadataDataSource)
}
