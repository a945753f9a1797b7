/*
 * Holds one offline recording's metadata as a read-only object. Factory copies each field of an
 * OfflineMetadataEntity across one to one, with no checks or conversions.
 */
package com.lanvonex.core.lpvr.offline.metadata

import com.lanvonex.core.model.StreamType
import com.lanvonex.lpvr.offline.model.LpvrPaddingInfo

/**
 * Metadata of one offline local recording, built from its stored [OfflineMetadataEntity].
 */
class OfflineMetadata(
    val id: Long,
    val remoteRecordingId: Long,
    val programId: Long,
    val cid: String,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    val lpvrInfo: LpvrInfo,
    val streamType: StreamType,
    val lpvrPaddingInfo: LpvrPaddingInfo,
    val isForwardSeekingAllowed: Boolean,
    val positionMs: Long,
    val licenseId: ByteArray?,
) {

    /**
     * Stateless. Its arguments follow the constructor order, so adding a field means changing both
     * places.
     */
    class Factory {
        /**
         * licenseId is handed over as is, so this object and the entity share the same array.
         */
        fun create(entity: OfflineMetadataEntity): OfflineMetadata =
            OfflineMetadata(
                entity.id,
                entity.remoteRecordingId,
                entity.programId,
                entity.cid,
                entity.scheduledStartMs,
                entity.scheduledEndMs,
                entity.lpvrInfo,
                entity.streamType,
                entity.lpvrPaddingInfo,
                entity.isForwardSeekingAllowed,
                entity.positionMs,
                entity.licenseId,
            )
    }
}
