/*
 * Cancels a recording through the repository and sends a tracking event once the removal succeeds.
 * The returned Single runs the repository call on the io scheduler when subscribed.
 */
package recording.usecases

import app.rx.schedulers.RxSchedulers
import app.recording.actions.SeriesRecordingRepository
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher

class CancelRecording(
    private val recordingRepository: SeriesRecordingRepository,
    private val trackingHelper: TrackingDispatcher
) {

    data class Params(val recordingId: Long, val trackingReferenceLabel: String)

    fun cancelRecording(data: Params): io.reactivex.Single<PlaylistDurationResponse> {
        return recordingRepository.removeRecording(data.recordingId)
            .doOnSuccess {
                trackingHelper.trackEvent(
                    null,
                    null,
                    Tracking.Feature.RECORDINGS,
                    Tracking.Event.UNSET,
                    data.trackingReferenceLabel
                )
            }
            .subscribeOn(RxSchedulers.io())
    }
}
