/*
 * Stops recording a series, identified by series id and cid, through the repository. It passes the
 * tracking label along and returns the response from a Single subscribed on the io scheduler.
 */
package recording.usecases

import app.rx.schedulers.RxSchedulers
import app.recording.actions.SeriesRecordingRepository
import com.lanvonex.core.service.response.StopSeriesRecordingResponse

class StopSeriesRecording(private val recordingRepository: SeriesRecordingRepository) {

    data class Params(
        val seriesId: Int,
        val cid: String,
        val trackingReferenceLabel: String
    )

    /**
     * Nothing reaches the repository until the returned Single is subscribed.
     */
    fun stopSeriesRecording(data: Params):
        io.reactivex.Single<StopSeriesRecordingResponse> = recordingRepository.stopSeriesRecording(
            data.seriesId,
            data.cid,
            data.trackingReferenceLabel
        )
        .subscribeOn(RxSchedulers.io())
}
