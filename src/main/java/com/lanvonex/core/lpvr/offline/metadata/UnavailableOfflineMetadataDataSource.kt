/*
 * Data source with no storage behind it: each read emits one empty list and then completes, while
 * deleting always fails with an error.
 */
package com.lanvonex.core.lpvr.offline.metadata

import io.reactivex.Completable
import io.reactivex.Flowable

object UnavailableOfflineMetadataDataSource : OfflineMetadataDataSource {
    override fun getAllMetadata(): Flowable<List<OfflineMetadataEntity>> = Flowable.just(emptyList())

    override fun getMetadataByChannel(channelId: Long): Flowable<List<OfflineMetadataEntity>> = Flowable.just(emptyList())

    override fun deleteMetadata(channelId: Long, id: Long): Completable = Completable.error(Throwable("Database unavailable"))
}
