/*
 * Handles series recording from a drill-down screen by extending the shared recording teaser
 * presenter. It intercepts the record-series bottom sheet action and passes every other action to
 * the base class. A series request goes through the recording update use case, and its result
 * becomes view calls on the main thread, with the error code choosing one of three follow-ups.
 * Only the record-series use case and the error mapper are kept here; the other dependencies, plus
 * a new RecallTimer, go straight to the base constructor.
 */
package com.lanvonex.mobile.drilldown

import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.epg.EpgUpdateScheduler2
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.tracking.Tracking
import io.reactivex.rxkotlin.addTo
import app.rx.schedulers.SchedulerProvider
import app.recording.actions.RecordingState
import app.hub.HubPageViewState
import app.hub.RecordingTeaserPresenter
import recording.usecases.CancelRecording
import recording.usecases.GetRecording
import recording.usecases.RecordingUpdate
import recording.usecases.StopSeriesRecording
import recording.usecases.UnDeleteRecording
import app.localrecording.tracking.RemoveLocalRecordingUseCase
import net.tortalix.ZapiErrorMapper

class RecordSeriesPresenter(
    private val recordSeriesUseCase: RecordingUpdate,
    private val zapiExceptionFactory: ZapiErrorMapper,
    recordEpisodeUseCase: GetRecording,
    cancelLocalRecordingUseCase: RemoveLocalRecordingUseCase,
    removeSeriesRecordingUseCase: StopSeriesRecording,
    unDeleteRecordingCase: UnDeleteRecording,
    cancelRecordingUseCase: CancelRecording,
    updateUpgInteractor: EpgUpdateScheduler2,
    epgRepository: EpgRepository2,
    vodSeriesRepository: VodSeriesRepository
) : RecordingTeaserPresenter<LocalRecordingListener>(
    recordEpisodeUseCase,
    cancelLocalRecordingUseCase,
    removeSeriesRecordingUseCase,
    unDeleteRecordingCase,
    cancelRecordingUseCase,
    zapiExceptionFactory,
    RecallTimer(),
    updateUpgInteractor,
    epgRepository,
    vodSeriesRepository
) {

    /**
     * Only RECORD_SERIES is handled here: the teaser's program id is passed as the recording id,
     * with userCanRecord set to false and the sheet's tracking label.
     */
    override fun onBottomSheetAction(bottomSheetActionItem: RecordingState.RecordingAction, programBottomSheetData: ProgramBottomSheetData) {
        when (bottomSheetActionItem) {
            RecordingState.RecordingAction.RECORD_SERIES -> recordSeries(
                programBottomSheetData.programTeaser.programId,
                programBottomSheetData.programTeaser.title,
                false,
                programBottomSheetData.trackingReferenceLabel
            )
            else -> super.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
        }
    }

    /**
     * Does nothing while no view is attached, since the view reference is nullable.
     */
    fun showHubPage(hubPage: HubPageViewState, trackingReferenceLabel: Tracking.TrackingObject) {
        view?.showRecording(hubPage, trackingReferenceLabel)
    }

    fun recordSeries(recordingId: Long, title: String, userCanRecord: Boolean, trackingReferenceLabel: String) {
        // Both callbacks run on the main scheduler so they can touch the view, and addTo puts the
        // subscription into the base class's disposables so it is disposed with them.
        recordSeriesUseCase.updateRecording(RecordingUpdate.Params.ByRecordingId(recordingId, userCanRecord, trackingReferenceLabel))
            .observeOn(SchedulerProvider.mainScheduler).subscribe(
                {
                    view?.refresh()
                },
                {
                    val exception = zapiExceptionFactory.toZapiException(it)
                    when (exception.errorCode) {
                        409 -> {
                            // Reads the num_to_record error parameter as an int and opens the
                            // recording details with it, the title and the same id.
                            view?.showRecordingDetails(exception.getErrorParameter("num_to_record").toInt(), title, recordingId, trackingReferenceLabel)
                        }
                        428 -> {
                            view?.scrollToTop()
                        }
                        else -> {
                            // Every other error code navigates back.
                            view?.navigateBack()
                        }
                    }
                }
            ).addTo(disposables)
    }
}
