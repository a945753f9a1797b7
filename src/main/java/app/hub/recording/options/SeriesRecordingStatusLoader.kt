/*
 * Turns teasers into series-recording requests and observes which series have an active recording.
 */
package app.hub.recording.options

import com.lanvonex.core.model.SeriesTeasable
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import io.reactivex.Observable
import recording.seriesactive.IsSeriesRecordingActive
import recording.seriesactive.SeriesRecordingActiveDataModel
import recording.seriesactive.SeriesRecordingUseCase

class SeriesRecordingStatusLoader(private val isSeriesRecordingActiveUseCase: SeriesRecordingUseCase) {
    private fun toSeriesRecordingRequest(teaser: Teaser): SeriesRecordingActiveDataModel? {
        // Teasers without an id produce no request and are dropped by mapNotNull.
        val teasableId = teaser.teasableId ?: return null
        return when (teaser.teasableType) {
            // Series teasers take channel and series id from a SeriesTeasable, or are dropped if
            // the teasable is another type; others fall back to programBaseInfo, where both values
            // may be null.
            TeasableType.TV_SERIES -> {
                (teaser.teasable as? SeriesTeasable)
                        ?.let { SeriesRecordingActiveDataModel(teasableId, it.cid, it.seriesId) }
            }
            else -> teaser.programBaseInfo
                    .let { SeriesRecordingActiveDataModel(teasableId, it?.cid, it?.seriesId) }
        }
    }

    /**
     * Starts with an empty list so observers get an emission before the use case responds.
     */
    fun isSeriesRecordingActive(teasers: List<Teaser>): Observable<List<IsSeriesRecordingActive>> {
        return teasers
                .mapNotNull { toSeriesRecordingRequest(it) }
                .let { isSeriesRecordingActiveUseCase.observeActiveForSeries(it) }
                .startWith(emptyList<IsSeriesRecordingActive>())

    }
}
