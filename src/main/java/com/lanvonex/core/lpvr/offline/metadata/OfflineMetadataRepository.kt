/*
 * Maps stored offline metadata entities into OfflineMetadata models as Flowable streams of lists.
 */
package com.lanvonex.core.lpvr.offline.metadata

import io.reactivex.Flowable

class OfflineMetadataRepository(
    private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider,
    private val offlineMetadataFactory: OfflineMetadata.Factory
) {
    /**
     * Each call invokes the provider anew, flat-maps into that source's stream, and converts every
     * emitted entity list through the factory.
     */
    fun getMetadata(): Flowable<List<OfflineMetadata>> =
        offlineMetadataDataSourceProvider().toFlowable().flatMap { it.getAllMetadata().map { entities -> entities.map(offlineMetadataFactory::create) } }

    fun getMetadataByChannel(channelId: Long): Flowable<List<OfflineMetadata>> =
        offlineMetadataDataSourceProvider().toFlowable().flatMap {
            it.getMetadataByChannel(channelId).map { entities -> entities.map(offlineMetadataFactory::create) }
        }
}
