package com.lanvonex.core.model

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

/**
 * Player info of a downloaded local recording, read from the recording and its metadata. Local
 * recordings have no series.
 */
class OfflineLocalRecordingInfo(
    private val offlineLocalRecording: OfflineLocalRecording
) : ProgramBaseInfo {

    override fun getProgramId(): Long = offlineLocalRecording.programId

    override fun getSeriesId(): Int = -1

    override fun getCid(): String = offlineLocalRecording.cid

    override fun getTitle(): String? = offlineLocalRecording.lpvrInfo.title

    override fun getEpisodeTitle(): String? = offlineLocalRecording.lpvrInfo.subtitle

    override fun getImageToken(): String? = offlineLocalRecording.lpvrInfo.imageToken

    override fun getStartInMillis(): Long = offlineLocalRecording.scheduledStartMs

    override fun getEndInMillis(): Long = offlineLocalRecording.scheduledEndMs

    override fun isSeriesRecordingEligible(): Boolean = false
}
