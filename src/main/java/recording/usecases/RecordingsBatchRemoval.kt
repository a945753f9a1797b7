/*
 * Deletes several recordings in one request, either an explicit id list or every recording of a
 * teaser collection minus exclusions. After a successful response it sends one tracking hit
 * counting the removed recordings, and the chain subscribes on the io scheduler.
 */
package recording.usecases

import app.rx.schedulers.RxSchedulers
import app.recording.actions.SeriesRecordingRepository
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher

class RecordingsBatchRemoval(
    private val recordingRepository: SeriesRecordingRepository,
    private val trackingHelper: TrackingDispatcher
) {

    /**
     * The subclass decides both the repository call and the tracking label.
     */
    sealed class Selection(val userCanRecord: Boolean) {
        class SelectedRecordings(
            val recordingIds: List<Long>,
            userCanRecord: Boolean
        ) : Selection(userCanRecord)

        /**
         * Addresses recordings by collection instead of by id, and excludeRecordingIds lists those
         * to keep. The nullable params map is passed to the repository unchanged.
         */
        class AllRecordingsOnPage(
            val teaserCollectionPublicId: String,
            val excludeRecordingIds: List<Long>,
            val params: Map<String, String>?,
            userCanRecord: Boolean
        ) : Selection(userCanRecord)
    }

    fun removeRecordings(data: Selection): io.reactivex.Single<RecordingsBatchRemovalResponse> {
        val recordingBatchRemovalResponse = when (data) {
            is Selection.SelectedRecordings -> recordingRepository.batchRemoveRecordings(data.recordingIds, data.userCanRecord)
            is Selection.AllRecordingsOnPage -> recordingRepository.batchRemoveTeaserRecordings(data.teaserCollectionPublicId, data.excludeRecordingIds, data.params, data.userCanRecord)
        }

        // The hit is sent only on success. Its value counts the ids in the response, not the
        // request: if five ids were sent and the response lists three, the value is 3.
        return recordingBatchRemovalResponse
            .doOnSuccess { results ->
                val eventType = when (data) {
                    is Selection.SelectedRecordings -> "selectedRecordings"
                    is Selection.AllRecordingsOnPage -> "allRecordingsOnPage"
                }

                trackingHelper.dispatchTrackingHit(
                    null,
                    null,
                    category = Tracking.Feature.RECORDINGS,
                    action = Tracking.Event.DELETE_MULTIPLE_RECORDINGS,
                    label = eventType,
                    value = results.recordingIds.size.toLong(),
                    customDimensions = emptyMap()
                )
            }
            .subscribeOn(RxSchedulers.io())
    }
}
