/*
 * Turns series-recording settings on or off through the repository. The recording can be addressed
 * by its id or by a series id plus cid, and the result is subscribed on the io scheduler.
 */
package recording.usecases

import app.rx.schedulers.RxSchedulers
import app.recording.actions.RecordSeriesResult
import app.recording.actions.SeriesRecordingRepository

class RecordingUpdate(
    private val recordingRepository: SeriesRecordingRepository
) {

    /**
     * A sealed hierarchy whose subclasses pick which repository call is made. Both carry the flag
     * and tracking label.
     */
    sealed class Params(
        val userCanRecord: Boolean,
        val trackingReferenceLabel: String
    ) {
        class ByRecordingId(
            val recordingId: Long,
            userCanRecord: Boolean,
            trackingReferenceLabel: String
        ) : Params(userCanRecord, trackingReferenceLabel)

        class ByCid(
            val seriesId: Int,
            val cid: String,
            userCanRecord: Boolean,
            trackingReferenceLabel: String
        ) : Params(userCanRecord, trackingReferenceLabel)
    }

    fun updateRecording(data: Params): io.reactivex.Single<RecordSeriesResult> {
        // The when needs no else branch because Params is sealed, so adding a subclass breaks
        // compilation until a branch is added here.
        val result =  when (data) {
            is Params.ByRecordingId -> recordingRepository.setSeriesRecording(data.recordingId, data.userCanRecord, data.trackingReferenceLabel)
            is Params.ByCid -> recordingRepository.setSeriesRecordingByCid(data.seriesId, data.cid, data.userCanRecord, data.trackingReferenceLabel)
        }

        // Nothing runs until subscription, and the chosen repository call is then subscribed on
        // the io scheduler.
        return result.subscribeOn(RxSchedulers.io())
    }
}
