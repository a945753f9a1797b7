/*
 * Turns taps on hub teasers, and choices from a program's recording bottom sheet, into either view
 * navigation calls or recording use-case calls. handleTeaserAction and onBottomSheetAction are the
 * two entry points. Both send record and cancel requests to shared private helpers, which run an
 * Rx use case, observe on the main thread and report the outcome back to the view. Subscriptions
 * collect in one CompositeDisposable and a RecallTimer callback may be pending; clear() releases
 * both. A successful cancel stores the recording id, which undeleteRecording later needs in order
 * to restore it.
 */
package app.hub

import app.base.lifecycle.BaseLifecycleView
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.localrecording.tracking.RemoveLocalRecordingUseCase
import app.recording.actions.RecordingState
import app.recording.actions.RecordingState.RecordingAction
import app.recording.actions.RecordingState.RecordingAction.*
import d.e.coroutines.Logger
import app.rx.schedulers.RxSchedulers
import app.teaser.action.Action
import app.teaser.action.CancelRecording as CancelRecordingAction
import app.teaser.action.CancelRecordingData
import app.teaser.action.NoAction
import app.teaser.action.OpenAvodDetails
import app.teaser.action.OpenExternalDeepLink
import app.teaser.action.OpenHubContent
import app.teaser.action.OpenHubPage
import app.teaser.action.OpenProgramDetails
import app.teaser.action.OpenSeriesDetails
import app.teaser.action.OpenUpsellDialog
import app.teaser.action.OpenVodEpisode
import app.teaser.action.OpenVodMovieDetails
import app.teaser.action.OpenVodSeriesDetails
import app.teaser.action.PlayAvod
import app.teaser.action.PlayLive
import app.teaser.action.PlayOfflineLocalRecording
import app.teaser.action.PlayRecall
import app.teaser.action.PlayRecording
import app.teaser.action.PlayVodEpisode
import app.teaser.action.PlayVodMovie
import app.teaser.action.RecordProgram
import app.teaser.action.ShowExternalAppDialog
import app.teaser.action.ShowMoreInfo
import app.teaser.action.LaunchExternalApp
import recording.usecases.CancelRecording
import recording.usecases.GetRecording
import recording.usecases.StopSeriesRecording
import recording.usecases.UnDeleteRecording
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesRepository
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.epg.EpgUpdateScheduler2
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.service.response.StopSeriesRecordingResponse
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.appmodule.osnatelTV.R
import net.tortalix.ZapiErrorMapper

/**
 * Every view call goes through the nullable view, so results that arrive after the view has
 * detached are dropped rather than failing.
 */
open class RecordingTeaserPresenter<View : HubView>(
    private val recordEpisodeUseCase: GetRecording,
    private val cancelLocalRecordingUseCase: RemoveLocalRecordingUseCase,
    private val removeSeriesRecordingUseCase: StopSeriesRecording,
    private val unDeleteRecordingCase: UnDeleteRecording,
    private val cancelRecordingUseCase: CancelRecording,
    private val zapiExceptionFactory: ZapiErrorMapper,
    private val simpleTimer: RecallTimer,
    private val updateUpgInteractor: EpgUpdateScheduler2,
    private val epgRepository: EpgRepository2,
    private val vodSeriesRepository: VodSeriesRepository
) : BaseLifecycleView<View>() {

    /**
     * Protected so subclasses, for example one that implements RECORD_SERIES, can tie their own
     * subscriptions to the same clear().
     */
    protected val disposables = CompositeDisposable()

    // Id of the last cancelled recording, used to undo the deletion
    private var deletedRecordingId: Long = -1L

    /**
     * The episode screen opens at once. The program lookup runs afterwards on the io scheduler,
     * and on success an EPG update is scheduled for the program's startInMillis. A failed lookup
     * is only logged, with an empty message when the throwable has none.
     */
    private fun showWatchRecall(programId: Long, cid: String, trackingReferenceLabel: TrackingObject) {
        view?.showEpisode(programId, cid, trackingReferenceLabel)
        epgRepository.findProgramInfo(programId, cid, true)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.error("watchRecall-findShow", it.message ?: "") },
                onSuccess = { t: ProgramInfo -> updateUpgInteractor.scheduleUpdate(t.startInMillis) }
            )
    }

    private fun openProgramPage(programId: Long, trackingReferenceLabel: TrackingObject) {
        view?.showRecording(programId, trackingReferenceLabel)
    }

    /**
     * Public, so the undo target can also be set from outside. cancelRecording calls it only for
     * ids above zero.
     */
    fun setDeletedRecordingId(id: Long) {
        deletedRecordingId = id
    }

    /**
     * Does nothing for a null id. On success only the view's selection is cleared, and no undo id
     * is stored, unlike cancelRecording.
     */
    private fun cancelLocalRecording(recordingId: Long?, trackingReferenceLabel: String) {
        recordingId?.let {
            cancelLocalRecordingUseCase.removeLocalRecording(
                data = RemoveLocalRecordingUseCase.Params(localRecordingId = it, trackingReferenceLabel = trackingReferenceLabel)
            ).observeOn(RxSchedulers.mainThread())
                .subscribe({
                    view?.clearSelection()
                }, { view?.showCancelRecordingFailureMessage() })
                .addTo(disposables)
        }
    }

    /**
     * The subscription is made only when recordingId is not null.
     */
    private fun cancelRecording(cancelRecordingData: CancelRecordingData, trackingReferenceLabel: String) {
        cancelRecordingData.recordingId?.let { recordingId ->
            cancelRecordingUseCase.cancelRecording(CancelRecording.Params(recordingId, trackingReferenceLabel))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                    {
                        // Ids of zero or less are still cancelled on the server, but no undo id is
                        // stored and no message is shown. For example, id 42 becomes
                        // deletedRecordingId = 42 and the message carries both title and 42.
                        if (recordingId > 0) {
                            setDeletedRecordingId(recordingId)
                            view?.showMessage(cancelRecordingData.title, recordingId)
                        }
                    },
                    {
                        view?.showCancelRecordingFailureMessage()
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Chooses the path by which id is present. A non-null remoteRecordingId wins and is handed to
     * the local-recording removal. Otherwise recordingId is used. When both are null, nothing
     * happens and no feedback reaches the view.
     */
    private fun routeCancelRecording(cancelRecordingData: CancelRecordingData, trackingReferenceLabel: String) {
        if (cancelRecordingData.remoteRecordingId != null) {
            cancelLocalRecording(cancelRecordingData.remoteRecordingId, trackingReferenceLabel)
        } else {
            cancelRecordingData.recordingId?.let {
                cancelRecording(cancelRecordingData, trackingReferenceLabel)
            }
        }
    }

    /**
     * Loads the series for the given season off the main thread, then hands it to the view
     * together with the season and episode ids. Errors go to subscribeWithErrorLog and the view is
     * not told.
     */
    private fun showVodSeries(
        vodSeriesId: String,
        vodSeasonId: String,
        vodEpisodeId: String,
        trackingReferenceLabel: TrackingObject
    ) {
        vodSeriesRepository.getSeries(vodSeriesId, vodSeasonId)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog {
                view?.trackSeriesSelection(it, vodSeasonId, vodEpisodeId, trackingReferenceLabel)
            }
            .addTo(disposables)
    }

    /**
     * Runs only when programId is not null and recordEpisodeFlag is true, so userCanRecord below
     * is always true whenever the request is made.
     */
    private fun recordEpisode(recordEpisodeFlag: Boolean, programId: Long?, trackingReferenceLabel: String) {
        if (programId != null) {
            if (recordEpisodeFlag) {
                // On success the view's actions are enabled again. On failure the throwable is
                // mapped through ZapiErrorMapper: error code 428 only hides loading, and any other
                // code makes the view offer a retry.
                recordEpisodeUseCase.getRecording(
                    GetRecording.Params(
                        programId = programId,
                        userCanRecord = recordEpisodeFlag,
                        trackingReferenceLabel = trackingReferenceLabel
                    )
                )
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe({
                        view?.enableActions()
                    }, { throwable ->
                        if (zapiExceptionFactory.toZapiException(throwable).code == 428) {
                            view?.hideLoading()
                        } else {
                            view?.onRetry()
                        }
                    })
                    .addTo(disposables)
            }
        }
    }

    /**
     * Needs both a series id and a channel id, and silently skips otherwise. Success always shows
     * the empty state first, then clears the view either immediately or later.
     */
    private fun cancelSeriesRecording(seriesId: Int?, channelId: String?, trackingReferenceLabel: String) {
        if (seriesId != null && channelId != null) {
            removeSeriesRecordingUseCase.stopSeriesRecording(
                StopSeriesRecording.Params(
                    seriesId = seriesId,
                    cid = channelId,
                    trackingReferenceLabel = trackingReferenceLabel
                )
            )
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                    { response: StopSeriesRecordingResponse ->
                        view?.showEmptyState()
                        if (response.isAsync) {
                            // Removal runs asynchronously on the server, so clear the view after a delay
                            simpleTimer.schedule(3500L, object : RecallTimer.TimerCallback {
                                override fun onTimeout() {
                                    view?.clear()
                                }
                            })
                        } else {
                            view?.clear()
                        }
                    }, {
                        // A failed stop only dismisses the dialog and shows no error message.
                        view?.dismissDialog()
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Only acts when a positive id was stored. The id is not reset afterwards, so calling this
     * again retries the same recording.
     */
    fun undeleteRecording() {
        deletedRecordingId.takeIf { it > 0 }?.let {
            unDeleteRecordingCase.unDeleteRecording(UnDeleteRecording.Params(it))
                .observeOn(RxSchedulers.mainThread())
                .subscribe({
                    view?.hideEmptyState()
                }, {
                    view?.showUnDeleteFailureMessage()
                }).addTo(disposables)
        }
    }

    /**
     * Runs super.clear() first, then cancels the pending timer and disposes all subscriptions kept
     * in disposables.
     */
    override fun clear() {
        super.clear()
        simpleTimer.cancel()
        disposables.clear()
    }

    fun handleTeaserAction(teaserAction: Action, trackingReferenceLabel: TrackingObject) {
        // ShowMoreInfo and NoAction are deliberately ignored. Record and cancel actions pass only
        // the tracking object's name, as a String, to the use cases; all other branches pass the
        // whole TrackingObject to the view.
        when (teaserAction) {
            is PlayRecording -> openProgramPage(teaserAction.recordingId, trackingReferenceLabel)
            is PlayRecall -> showWatchRecall(teaserAction.programId, teaserAction.cid, trackingReferenceLabel)
            is PlayLive -> view?.openChannel(teaserAction.cid, teaserAction.isChannelFavorite, trackingReferenceLabel)
            is PlayVodMovie -> {
                view?.showVodMovie(teaserAction.vodMovie, teaserAction.vodStatus, teaserAction.svodTerm, trackingReferenceLabel)
            }
            is ShowMoreInfo, is NoAction -> {
            }
            is PlayVodEpisode -> view?.playVodEpisode(teaserAction.vodEpisodePlayableData, teaserAction.vodStatus, trackingReferenceLabel)
            is OpenVodEpisode -> showVodSeries(teaserAction.vodSeriesId, teaserAction.vodSeasonId, teaserAction.vodEpisodeId, trackingReferenceLabel)
            is OpenVodMovieDetails -> view?.trackAction(teaserAction.vodMovie, trackingReferenceLabel)
            is OpenVodSeriesDetails -> view?.trackSeriesSelection(teaserAction.vodSeries, teaserAction.vodSeasonId, null, trackingReferenceLabel)
            is OpenProgramDetails -> view?.onProgramClicked(teaserAction.programId, teaserAction.cid, trackingReferenceLabel)
            is OpenSeriesDetails -> view?.onSeasonSelected(teaserAction.seriesId, teaserAction.cid, teaserAction.recordingsOnly, trackingReferenceLabel)
            is RecordProgram -> recordEpisode(teaserAction.isUserCanRecord, teaserAction.programId, trackingReferenceLabel.name)
            is CancelRecordingAction -> routeCancelRecording(teaserAction.cancelRecordingData, trackingReferenceLabel.name)
            is PlayAvod -> view?.playAvodVideo(teaserAction.avodVideo, trackingReferenceLabel)
            is OpenAvodDetails -> view?.onAvodClicked(teaserAction.avodVideo, trackingReferenceLabel)
            is OpenExternalDeepLink -> view?.showSubNavigation(teaserAction.deepLink)
            is OpenHubPage -> view?.onPageClicked(teaserAction.hubPage, trackingReferenceLabel)
            is OpenHubContent -> view?.onHubContentClicked(teaserAction.hubContent, trackingReferenceLabel)
            is OpenUpsellDialog -> view?.showRoute(teaserAction.title, teaserAction.cid)
            is PlayOfflineLocalRecording -> view?.showOfflineRecording(teaserAction.offlineLocalRecording, trackingReferenceLabel)
            is LaunchExternalApp -> view?.showPage(teaserAction.packageName)
            is ShowExternalAppDialog -> view?.showExternalPage(teaserAction.externalApp)
        }
    }

    /**
     * Open so subclasses can handle the cases that throw here. The tracking label and teaser are
     * read once from the bottom-sheet data and shared by every branch.
     */
    open fun onBottomSheetAction(bottomSheetActionItem: RecordingAction, programBottomSheetData: ProgramBottomSheetData) {
        val trackingReferenceLabel = programBottomSheetData.trackingReferenceLabel
        val programTeaser = programBottomSheetData.programTeaser
        when (bottomSheetActionItem) {
            // Both disabled-reason items only show an informational string resource and make no
            // request.
            RECORD_PROGRAM_DISABLED_REASON_LEGAL ->
                view?.showRecordingCount(R.string.recording_button_disabled_info_message)
            RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT ->
                view?.showRecordingCount(R.string.recording_button_disabled_reason_timeshift)
            // Program and episode recording share one path, and isUserCanRecord false turns it
            // into a no-op.
            RECORD_PROGRAM, RECORD_EPISODE -> recordEpisode(
                programTeaser.isUserCanRecord,
                programTeaser.programId,
                trackingReferenceLabel
            )
            // CancelRecordingData is built from the teaser, so the remote-versus-local choice in
            // routeCancelRecording depends on the ids the teaser carries.
            CANCEL_RECORDING,
            CANCEL_EPISODE ->routeCancelRecording(CancelRecordingData(programTeaser), programBottomSheetData.trackingReferenceLabel)
            CANCEL_SERIES -> cancelSeriesRecording(
                programTeaser.seriesId,
                programTeaser.cid,
                trackingReferenceLabel
            )
            // Reaching this branch in the base class crashes the caller, so any screen that offers
            // RECORD_SERIES must use a subclass that overrides this method.
            RECORD_SERIES -> throw UnsupportedOperationException(
                "Record series use case should be implemented by subclass"
            )
            // While the recording is playing, the cancel runs only inside the confirm callback,
            // once the user confirms.
            CANCEL_RECORDING_PLAYING,
            CANCEL_EPISODE_PLAYING -> view?.showConfirmDialog { routeCancelRecording(CancelRecordingData(programTeaser), trackingReferenceLabel) }
            // Hubs never handle favorites; offering these items on a hub bottom sheet throws.
            ADD_TO_FAVORITES, REMOVE_FROM_FAVORITES ->
                throw UnsupportedOperationException(
                    "Adding removing from favorites is not supported by Hubs"
                )
        }
    }

    fun showAvodTeaser(avodTeaser: AvodTeaser) {
        view?.showHubItem(avodTeaser)
    }

    fun showEditorialPageTeaser(editorialPageTeaser: EditorialPageTeaser) {
        view?.showHubItemDialog(editorialPageTeaser)
    }

    fun showProgramTeaser(programTeaser: ProgramTeaser, recordingViewState: RecordingState) {
        // Shows nothing when the recording state has no actions list.
        recordingViewState.actions?.let { view?.showHubItems(programTeaser, it) }
    }
}
