/*
 * Fetches the full recordings list from the session repository and picks the one with the given
 * id; when none matches, first throws NoSuchElementException and the Single fails.
 */
package app.recording.actions

import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.service.zapi.SessionRepository
import io.reactivex.Single

class RecordingRepository(
    private val zapiClientV2: SessionRepository
) {

    fun getRecordingById(id: Long): Single<RecordingInfo> {
        return zapiClientV2.recordings
            .map { recordingInfoList ->
                recordingInfoList.first { recordingInfo ->
                    recordingInfo.id == id
                }
            }
    }
}
