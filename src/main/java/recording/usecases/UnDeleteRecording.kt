/*
 * Restores a removed recording by id through the repository and returns its recording info, with
 * the call subscribed on the io scheduler.
 */
package recording.usecases

import app.rx.schedulers.RxSchedulers
import app.recording.actions.SeriesRecordingRepository
import com.lanvonex.core.model.RecordingInfo

class UnDeleteRecording(private val recordingRepository: SeriesRecordingRepository) {

    data class Params(val recordingId: Long)

    fun unDeleteRecording(data: Params): io.reactivex.Single<RecordingInfo> {
        return recordingRepository.undeleteRecording(data.recordingId)
            .subscribeOn(RxSchedulers.io())
    }
}
