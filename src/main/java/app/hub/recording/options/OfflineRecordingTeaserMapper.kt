/*
 * Converts a recorder entry into a teaser, supporting only offline local recordings.
 */
package app.hub.recording.options

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.lpvr.offline.metadata.LpvrInfo
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import com.lanvonex.lpvr.localrecording.model.ProgramRecorderInfo

class OfflineRecordingTeaserMapper {

    fun toTeaser(localRecording: ProgramRecorderInfo): Teaser {
        // Only offline recordings carry the lpvrInfo that supplies the teaser's id, title and
        // image token, and the recording itself is passed in as well.
        return if (localRecording is OfflineLocalRecording) {
            val lpvrInfo: LpvrInfo = localRecording.lpvrInfo
            Teaser(TeasableType.LOCAL_RECORDING,
                    lpvrInfo.id,
                    null,
                    null,
                    lpvrInfo.title,
                    lpvrInfo.imageToken,
                    localRecording, null)
        } else {
            // Any other recorder type fails with an exception instead of yielding a teaser.
            throw UnsupportedOperationException("RemoteLocalRecordings are not implemented to be displayed as teasers")
        }
    }
}
