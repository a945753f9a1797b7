/*
 * Handles removal of a local recording through the repository's refreshRecordingStatus call, then
 * sends a REMOVE/PVR tracking event with the caller's label.
 */
package app.localrecording.tracking

import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import io.reactivex.Completable

class RemoveLocalRecordingUseCase(
    private val localRecordingRepository: LocalRecordingRepository,
    private val trackingHelper:TrackingDispatcher
    ) {

    fun removeLocalRecording(data: Params): Completable {
    // The repository call happens when this method runs; the Completable subscribes on the io
    // scheduler.
    return localRecordingRepository
        .refreshRecordingStatus(data.localRecordingId)
        .doOnComplete{
            // Fires only on completion, so an error sends no event.
            trackingHelper.trackEvent(null, null, Tracking.Feature.REMOVE, Tracking.Event.PVR, data.trackingReferenceLabel)
        }
        .subscribeOn(RxSchedulers.io())
    }

    data class Params(val localRecordingId:Long,val trackingReferenceLabel:String)
}
