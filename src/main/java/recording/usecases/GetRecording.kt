/*
 * Asks the repository to record a program by id, passing the tracking label along, and returns the
 * resulting recording info from a Single subscribed on the io scheduler.
 */
package recording.usecases

import app.rx.schedulers.RxSchedulers
import app.recording.actions.SeriesRecordingRepository
import com.lanvonex.core.model.RecordingInfo

class GetRecording(
    private val recordingRepository: SeriesRecordingRepository
) {

    data class Params(
        val programId: Long,
        val userCanRecord: Boolean,
        val trackingReferenceLabel: String
    )

    fun getRecording(data: Params): io.reactivex.Single<RecordingInfo> {
        /**
         * Only programId and trackingReferenceLabel reach the repository here.
         */
        return recordingRepository.recordProgram(
            data.programId,
            data.trackingReferenceLabel
        )
            .subscribeOn(RxSchedulers.io())
    }
}
