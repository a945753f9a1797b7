package recording.seriesactive

import app.rx.schedulers.SchedulerProvider
import com.lanvonex.core.model.SeriesSummaryInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import app.recording.actions.SeriesRecordingRepository
import app.storage2.SessionManager

/**
 * A facade, which takes information from [SeriesRecordingRepository] and [SessionManager] and combines
 * to convenient [Observable]s to allow easy check if series recording is possible or active.
 */
class SeriesRecordingUseCase(
        private val sessionPrefs: SessionManager,
        private val recordingRepository: SeriesRecordingRepository
) {
    /**
     * Returns an [Observable] which emits whether the series is currently recorded, for the given information.
     * Emits for each source of state change:
     * * series recording states (currently recorded series)
     * * and series recording eligible updates.
     * If [seriesId] is missing or negative or [cid] is missing, a single inactive state is emitted.
     * @param seriesId The seriesId hold in a teaser
     * @return An [Observable] which emits the series recording active state based in a [IsSeriesRecordingActive] for the given data
     */
    fun observeActive(cid: String?, seriesId: Int?, teasableId: String = ""): Observable<IsSeriesRecordingActive> {
        // A seriesId of zero is accepted; only a null or negative id, or a null cid, falls through
        // to the inactive result.
        if (seriesId != null && seriesId >= 0 && cid != null) {
            // This emits only after both sources have emitted once, then again on every change of
            // either source.
            return Observable.combineLatest(
                    sessionPrefs.observeSeriesRecordingEligible()
                            .subscribeOn(SchedulerProvider.factory.trampoline),
                    recordingRepository.getRecordedTvSeries()
                            .subscribeOn(SchedulerProvider.factory.trampoline),
                    ActiveCombiner(teasableId, seriesId, cid)
            )
        }
        // This emits once and completes, so the combineLatest in observeActiveForSeries still gets
        // a value for this teasable.
        return Observable.just(
                IsSeriesRecordingActive(teasableId, false)
        )
    }

    /**
     * Similar to [observeActive] but wraps all [SeriesRecordingActiveDataModel]
     * into one [Observable] which emits information for all given teasables
     * @param teaserSeriesData a list of [SeriesRecordingActiveDataModel]
     * @return an [Observable] which emits after resolving the combined state of all given [SeriesRecordingActiveDataModel]s
     */
    fun observeActiveForSeries(teaserSeriesData: List<SeriesRecordingActiveDataModel>): Observable<List<IsSeriesRecordingActive>> {
        // An empty list makes combineLatest complete without emitting. Output order follows the
        // input list order.
        return Observable.combineLatest(teaserSeriesData.map { observeActive(it.cid, it.seriesId, it.teasableId) }, ActiveListMapper)
    }

    /**
     * Simple mapper from Array to Kotlin List
     */
    private object ActiveListMapper : Function<Array<Any>, List<IsSeriesRecordingActive>> {
        /**
         * combineLatest passes the latest values as Array<Any> in source order, and every source
         * emits IsSeriesRecordingActive, so the cast holds.
         */
        override fun apply(output: Array<Any>) = output.map { it as IsSeriesRecordingActive }
    }

    /**
     * This class combines two flows into an [IsSeriesRecordingActive] describing if currently a series of the given seriesId is being recorded.
     * It asks first if series recording is eligible. If this is not the case, further analysis is not needed.
     * It asks for currently recorded series. If a series with the corresponding seriesId and cid is found, the combined
     * result is "active".
     */
    private class ActiveCombiner internal constructor(private val teasableId: String, private val seriesId: Int?, private val cid: String) : BiFunction<Boolean, Set<SeriesSummaryInfo>, IsSeriesRecordingActive> {
        override fun apply(seriesRecordingEligible: Boolean, recordedTvSeries: Set<SeriesSummaryInfo>): IsSeriesRecordingActive {
            // When not eligible, the recorded set is ignored, so a matching entry there never
            // marks the series active.
            return if (!seriesRecordingEligible) {
                IsSeriesRecordingActive(teasableId, false)
            } else IsSeriesRecordingActive(teasableId,
                    recordedTvSeries.find { it.id == this.seriesId && it.cid == this.cid } != null)
        }

    }
}
