/*
 * Drives a series info screen: it loads the series view state, pushes it to a SeriesView, and
 * sends record and cancel actions to recording use cases. setView starts watching the series'
 * active-recording stream and asks the repository to refresh. Each distinct emission from that
 * stream reloads the series, and start() loads it once directly. Every subscription goes into one
 * CompositeDisposable, which clear() empties, and clear() also cancels the timer. Callbacks
 * observe on the main thread before touching the view, and because the view is nullable they do
 * nothing once it is gone.
 */
package app.series.info.episode

import app.base.lifecycle.BaseLifecycleView
import app.localrecording.tracking.RemoveLocalRecordingUseCase
import app.rx.schedulers.SchedulerProvider
import recording.usecases.CancelRecording
import recording.usecases.GetRecording
import recording.usecases.RecordingUpdate
import recording.usecases.StopSeriesRecording
import recording.usecases.UnDeleteRecording
import app.recording.actions.RecordingState
import app.recording.actions.RecordingState.RecordingAction
import app.recording.actions.SeriesRecordingRepository
import recording.seriesactive.SeriesRecordingUseCase
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.tracking.TrackingObjectFactory
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.network_util.exceptions.ZapiException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.appmodule.osnatelTV.R
import net.tortalix.ZapiErrorMapper

/**
 * Holds no cached series data; each load replaces what the view shows, while the fields below keep
 * the small pieces of state that outlive a single load.
 */
class SeriesInfoPresenter(
    private val seriesPage: SeriesArgs,
    private val seriesRepository: SeriesStateLoader,
    private val recordSeriesUseCase: RecordingUpdate,
    private val zapiExceptionFactory: ZapiErrorMapper,
    private val simpleTimer: RecallTimer,
    private val seriesRecordingActiveUseCase: SeriesRecordingUseCase,
    private val recordingsRepository: SeriesRecordingRepository,
    private val trackingHelper: TrackingDispatcher,
    private val trackingLabelFactory: TrackingObjectFactory,
    private val recordEpisodeUseCase: GetRecording,
    private val cancelLocalRecordingUseCase: RemoveLocalRecordingUseCase,
    private val removeSeriesRecordingUseCase: StopSeriesRecording,
    private val unDeleteRecordingCase: UnDeleteRecording,
    private val cancelRecordingUseCase: CancelRecording
) : BaseLifecycleView<SeriesView>() {

    /**
     * Collects every subscription started here; clear() empties it but leaves it usable, so the
     * presenter can subscribe again after a clear.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until the first successful load; after that it holds the latest title, which the 409
     * handler uses, with "" as its fallback.
     */
    private var trackingLabel: String? = null
    /**
     * One-shot flag, so the screen is tracked once even though fetchSeries runs again on each
     * active-state change.
     */
    private var screenTracked = false
    /**
     * One-shot flag, so showSeason is called only after the first successful load and not on later
     * reloads.
     */
    private var episodeCountSet = false
    /**
     * -1 means none; it is set only by a successful remote cancel with a positive id, and
     * undeleteRecording does nothing while it is <= 0.
     */
    private var recordingId = -1L


    private fun fetchSeries() {
        // Work is subscribed on the trampoline scheduler and observed on the main thread;
        // doOnSuccess tracking runs before the view receives the state.
        seriesRepository.loadSeriesViewState()
                .subscribeOn(SchedulerProvider.factory.trampoline)
                .observeOn(SchedulerProvider.mainThread())
                .doOnError { error ->
                    if (error is ZapiException && error.errorCode == 450) {
                        view?.onDismissed()
                    }
                }
               .doOnSuccess { seriesViewState -> trackSeriesShown(seriesViewState) }
               .subscribeWithErrorLog { state ->
                    view?.showSeriesState(state)

                    // Stored after the view update so that a later series-record error can reuse
                    // the title.
                    trackingLabel = state.title
                    showRecordingStatus(state)
                    showEpisodeCount(state)
                }
                .addTo(disposables)
    }

    private fun observeSeriesRecordingActive() {
        // distinctUntilChanged drops equal consecutive emissions, so only a changed value triggers
        // another fetchSeries; the first emission also triggers one.
        seriesRecordingActiveUseCase.observeActive(cid = seriesPage.cid, seriesId = seriesPage.seriesId)
                .subscribeOn(SchedulerProvider.factory.trampoline)
                .observeOn(SchedulerProvider.mainThread())
                .distinctUntilChanged()
                .subscribeWithErrorLog {
                    fetchSeries()
                }
                .addTo(disposables)
    }

    private fun recordEpisode(userCanRecord: Boolean, programId: Long?, trackingReferenceLabel: String) {
        // A null programId ends the call with no request.
        programId ?: return

        // When userCanRecord is false, nothing is sent and the view is not touched.
        if (userCanRecord) {
            recordEpisodeUseCase.getRecording(GetRecording.Params(programId, userCanRecord, trackingReferenceLabel))
                    .observeOn(SchedulerProvider.mainThread()).subscribe(
                            { view?.disableActions() },
                            { error ->
                                val zapiException = zapiExceptionFactory.toZapiException(error)
                                // Code 428 only hides loading; every other error code, including
                                // unmapped ones, calls onRetry.
                                when (zapiException.errorCode) {
                                    428 -> view?.hideLoading()
                                    else -> view?.onRetry()
                                }
                            }
                    ).addTo(disposables)

        }
    }


    private fun recordSeries(userCanRecord: Boolean) {
        // Params are built from the page's seriesId and cid, with the SERIES_INFO feature name as
        // the tracking label.
        recordSeriesUseCase.updateRecording(RecordingUpdate.Params.ByCid(
                                                    seriesPage.seriesId, seriesPage.cid, userCanRecord,
                                                    Tracking.Feature.SERIES_INFO.name))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({ view?.refresh() }, { error ->
                    val zapiException = zapiExceptionFactory.toZapiException(error)
                    when (zapiException.errorCode) {
                        409 -> {
                            // A 409 error carries the num_to_record parameter, which is parsed to
                            // Int and shown together with the stored title.
                            view?.showSeasonTitle(zapiException.getParameter("num_to_record").toInt(), trackingLabel ?: "")
                        }
                        428 ->
                            view?.hideLoading()
                        else ->
                            // unknown error
                            view?.navigateBack()
                    }
                    // Runs after every error branch, so the button always falls back to the off
                    // state once a request fails.
                    updateRecordingButton(false)

                }).addTo(disposables)
    }


    /**
     * Ids are passed in explicitly because the page toggle supplies the page's ids and the bottom
     * sheet supplies the episode's.
     */
    private fun cancelSeriesRecording(seriesId: Int, cid: String, trackingReferenceLabel: String) {
        removeSeriesRecordingUseCase.stopSeriesRecording(StopSeriesRecording.Params(seriesId, cid, trackingReferenceLabel))
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                { response ->
                    view?.showEmptyState()
                    // An async response delays clear by 3500 ms through simpleTimer; clear()
                    // cancels that timer so the delayed call cannot fire after teardown.
                    if (response.isAsync()) {
                        simpleTimer.schedule(3500L) { view?.clear() }
                    } else {
                        view?.clear()
                    }
                },
                { view?.dismissDialog() }
            )
            .addTo(disposables)
    }

    private fun updateRecordingButton(success: Boolean) {
            if (success) {
                view?.showError()
            } else {
                view?.showSeriesRecordingOff()
            }
        }



    /**
     * The local label is built from cid, seriesId and title, and it shadows the field, which this
     * method leaves unchanged.
     */
    private fun trackSeriesShown(seriesViewState: SeriesViewState) {
        if (!screenTracked) {
            val trackingLabel = trackingLabelFactory.teaserCid(seriesViewState.cid, seriesViewState.seriesId, seriesViewState.title)
            trackingHelper.trackScreenName(Tracking.Screen.SERIES_INFO, trackingLabel)
            screenTracked = true
        }
    }

    private fun showEpisodeCount(seriesViewState: SeriesViewState) {
        if (episodeCountSet) {
            return
        }
        val currentSeason = seriesViewState.currentSeason
        view?.showSeason(currentSeason)
        episodeCountSet = true
    }

    /**
     * For an eligible series the button follows seriesRecordingEnabled; otherwise showEmptyState2
     * is shown.
     */
    private fun showRecordingStatus(seriesViewState: SeriesViewState) {
        val isRecordingEligible = seriesViewState.seriesRecordingEligible
        if (isRecordingEligible) {
            updateRecordingButton(seriesViewState.seriesRecordingEnabled)
        } else if (!isRecordingEligible) {
            view?.showEmptyState2()
        }
    }

    private fun cancelEpisode(episodeViewState: EpisodeViewState, trackingReferenceLabel: String) {
        // A local recording takes precedence: if both ids are set, only the local one is
        // cancelled, and if neither is set, nothing happens.
        if (episodeViewState.localRecordingId != null) {
            cancelLocalRecording(episodeViewState.localRecordingId, trackingReferenceLabel)
        } else if (episodeViewState.recordingId != null) {
            cancelRemoteRecording(episodeViewState, trackingReferenceLabel)
        }
    }

    private fun cancelLocalRecording(localRecordingId: Long?, trackingReferenceLabel: String) {
        if (localRecordingId != null) {
            cancelLocalRecordingUseCase
                .removeLocalRecording(RemoveLocalRecordingUseCase.Params(localRecordingId, trackingReferenceLabel))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                    { view?.clearSelection() },
                    { view?.showLoading() }
                ).addTo(disposables)
        }
    }

    private fun cancelRemoteRecording(episodeViewState: EpisodeViewState, trackingReferenceLabel: String) {
        // Without a remote id, no request is made.
        val remoteRecordingId = episodeViewState.recordingId ?: return
        cancelRecordingUseCase
                .cancelRecording(CancelRecording.Params(remoteRecordingId, trackingReferenceLabel))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe({
                    // Only a positive id is kept, so undeleteRecording can restore the last
                    // cancelled recording; errors leave the view unchanged.
                    if (remoteRecordingId > 0) {
                        recordingId = remoteRecordingId
                        view?.showMessage(episodeViewState.title, remoteRecordingId)
                    }
                }, {
                    // errors are ignored
                }).addTo(disposables)
    }

    /**
     * Only forwards each click type, with its ids and the tracking object, to a view method;
     * presenter state is unchanged.
     */
    fun onEpisodeAction(episodeAction: ClickAction, trackingObject: Tracking.TrackingObject) {
        when (episodeAction) {
            is PlayLive -> view?.trackSeriesCid(episodeAction.cid, trackingObject)
            is PlayRecording -> view?.trackRecordingStart(
                    episodeAction.recordingId, trackingObject)
            is PlayReplay -> view?.trackSeasonRecording(
                    episodeAction.programId, episodeAction.cid, trackingObject)
            is OpenProgramDetails -> view?.trackSeasonSelection(episodeAction.programId, episodeAction.cid, trackingObject)
        }
    }

    /**
     * The timer is cancelled before the disposables are cleared, so neither a pending delayed
     * clear nor a running request reaches the view afterwards.
     */
    override fun clear() {
        super.clear()
        simpleTimer.cancel()
        disposables.clear()
    }

    /**
     * A state without actions is dropped, and the view keeps what it showed before.
     */
    fun showRecordings(episodeViewState: EpisodeViewState, recordingViewState: RecordingState) {
        val recordingActions = recordingViewState.actions
                ?: return //just ignore state if no actions exists
        view?.showEpisodes(episodeViewState, recordingActions)
    }

    /**
     * Switching on sends the request with userCanRecord false; switching off cancels using the
     * page ids and the SERIES_INFO label.
     */
    fun toggleSeriesRecording(toggleOn: Boolean) {
        if (toggleOn) {
            recordSeries(userCanRecord = false)
        } else {
            cancelSeriesRecording(seriesPage.seriesId, seriesPage.cid, Tracking.Feature.SERIES_INFO.name)
        }
    }

    /**
     * The only path that sends the series request with userCanRecord true.
     */
    fun recordSeriesWithConfirm() {
        recordSeries(userCanRecord = true)
    }

    /**
     * Success hides the empty state and failure re-enables actions; recordingId is not reset, so
     * repeating the call resends the same id.
     */
    fun undeleteRecording() {
        if (recordingId <= 0) return
        unDeleteRecordingCase.unDeleteRecording(UnDeleteRecording.Params(recordingId))
                                .observeOn(SchedulerProvider.mainThread())
                                .subscribe( { view?.hideEmptyState() }, { view?.enableActions() } )
                                .addTo(disposables)
    }

    /**
     * The view is attached first, so emissions from the new subscription find it before the
     * refresh is requested.
     */
    override fun setView(view: SeriesView) {
        super.setView(view)
        observeSeriesRecordingActive()
        recordingsRepository.scheduleRefresh()
    }

    /**
     * The direct load, separate from the reloads that the active-recording stream triggers.
     */
    fun start() {
        fetchSeries()
    }

    /**
     * Ids come from the episode in the sheet, except RECORD_SERIES, which uses the page's ids
     * through recordSeries.
     */
    fun onBottomSheetAction(bottomSheetActionItem: RecordingAction, episodeBottomSheetData: EpisodeBottomSheetData) {
        val trackingReferenceLabel = episodeBottomSheetData.trackingReferenceLabel
        val episodeViewState = episodeBottomSheetData.episodeViewState

        when (bottomSheetActionItem) {
            RecordingAction.RECORD_PROGRAM,
            RecordingAction.RECORD_EPISODE ->
                recordEpisode(episodeViewState.userCanRecord, episodeViewState.programId, trackingReferenceLabel)
            RecordingAction.CANCEL_EPISODE,
            RecordingAction.CANCEL_RECORDING ->
                cancelEpisode(episodeViewState, trackingReferenceLabel)
            RecordingAction.CANCEL_SERIES ->
                cancelSeriesRecording(episodeViewState.seriesId, episodeViewState.cid, trackingReferenceLabel)
            // While playing, the cancel runs only from the confirm dialog's callback.
            RecordingAction.CANCEL_EPISODE_PLAYING,
            RecordingAction.CANCEL_RECORDING_PLAYING ->
                view?.showConfirmDialog { cancelEpisode(episodeViewState, trackingReferenceLabel) }
            // Disabled-reason actions only show a string resource and send no request.
            RecordingAction.RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT ->
                view?.showRecordingCount(R.string.recording_button_disabled_reason_timeshift)
            RecordingAction.RECORD_PROGRAM_DISABLED_REASON_LEGAL ->
                view?.showRecordingCount(R.string.recording_button_disabled_info_message)
            RecordingAction.RECORD_SERIES ->
                recordSeries(userCanRecord = false)
            RecordingAction.ADD_TO_FAVORITES,
            RecordingAction.REMOVE_FROM_FAVORITES -> {
                // Favorites actions throw, so callers must not send them to this presenter.
                throw UnsupportedOperationException("Adding removing from favorites is not supported by Hubs")
            }
        }
    }

}
