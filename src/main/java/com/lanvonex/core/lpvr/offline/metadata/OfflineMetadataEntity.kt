package com.lanvonex.core.lpvr.offline.metadata

import com.lanvonex.core.model.StreamType
import com.lanvonex.lpvr.offline.model.LpvrPaddingInfo

/**
 * One stored row of offline recording metadata, as an [OfflineMetadataDataSource] returns it.
 */
class OfflineMetadataEntity(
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
)
