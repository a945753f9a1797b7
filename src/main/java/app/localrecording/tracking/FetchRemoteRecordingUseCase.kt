/*
 * Asks the recording repository to create a recording for a program, takes the recording out of
 * the response and sends a SET/PVR tracking event with the caller's label once that succeeds. The
 * result is a Single set to subscribe on the io scheduler.
 */
package app.localrecording.tracking

import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.lpvr.localrecording.model.RemoteLocalRecording
import io.reactivex.Single
import io.reactivex.functions.Function

class FetchRemoteRecordingUseCase(
    private val localRecordingRepository: LocalRecordingRepository,
    private val trackingHelper:TrackingDispatcher
) {

    fun fetchRemoteRecording(data: FetchRemoteRecordingParams): Single<RemoteLocalRecording> {
        // createRecording is called on the caller's thread when this method runs; subscribeOn only
        // moves the subscription onto the io scheduler.
        return localRecordingRepository
            .createRecording(data.programId)
            .map(RemoteLocalRecordingMapper)
            .doOnSuccess {
                // This runs only after the mapping succeeds, so a failed request sends no tracking
                // event.
                trackingHelper.trackEvent(null, null, Tracking.Feature.SET, Tracking.Event.PVR, data.trackingReferenceLabel)

            }
            .subscribeOn(RxSchedulers.io())
    }

    data class FetchRemoteRecordingParams(
            val programId: Long,
            val trackingReferenceLabel: String,
    ) {
        /**
         * The text form is labelled Params and omits the enclosing class name.
         */
        override fun toString(): String {
            return "Params(programId=$programId, trackingReferenceLabel=$trackingReferenceLabel)"
        }
    }

    /**
     * Drops the rest of the response and passes on only its localRecording.
     */
    private object RemoteLocalRecordingMapper : Function<LocalRecordingResponse, RemoteLocalRecording> {
        override fun apply(response: LocalRecordingResponse): RemoteLocalRecording {
            return response.localRecording
        }
    }
}
