package com.lanvonex.core.lpvr.offline.metadata

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Reads, deletes and updates the stored offline recording metadata.
 */
interface OfflineMetadataDataSource {
    fun getAllMetadata(): Flowable<List<OfflineMetadataEntity>>

    fun getMetadataByChannel(channelId: Long): Flowable<List<OfflineMetadataEntity>>

    fun deleteMetadata(channelId: Long, id: Long): Completable

    /**
     * A source that keeps no progress fails the save, as [UnavailableOfflineMetadataDataSource] does.
     */
    fun saveProgress(metadataId: Long, positionMs: Long): Completable =
        Completable.error(Throwable("Database unavailable"))
}
