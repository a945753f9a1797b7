/*
 * Drives the series recordings screen. It loads a season's episodes through the repository and
 * pushes them to the view. It keeps the sort, edit mode and swipe threshold, and forwards select,
 * deselect and remove actions to the shared recording selection. A successful non-empty load
 * starts watching the series-recording active flag, and a later change to that flag reloads the
 * episodes. onStop disposes the subscriptions the presenter keeps.
 */
package app.series.episodes.recording

import app.base.lifecycle.BaseLifecycleView
import app.rx.schedulers.SchedulerProvider
import app.series.info.episode.EpisodeViewState
import app.series.info.episode.SeriesArgs
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import com.lanvonex.core.component.hub.options.OptionsViewState
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.HubOptionsListener
import com.lanvonex.core.component.hub.options.RecordingSelection
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.component.hub.options.SelectAllState
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.network_util.exceptions.ZapiException
import io.reactivex.disposables.Disposable
import recording.seriesactive.SeriesRecordingUseCase
import recording.usecases.RecordingsBatchRemoval
import kotlin.math.abs

class SeriesRecordingPresenter(
        private val seriesPage: SeriesArgs,
        private val seriesSeasonRepository: SeriesSeasonRepository,
        private val trackingHelper: TrackingDispatcher,
        private val seriesRecordingActiveUseCase: SeriesRecordingUseCase,
        private val batchRecordingRemovalUseCase: RecordingsBatchRemoval,
        private val recordingSelection: RecordingSelection)
    : BaseLifecycleView<SeriesRecordingView>(),
        BaseFilterAndSortOptionsDialog.Listener,
        HubOptionsListener.ToggleState,
        SelectedRecordingProvider {

    private var recordingActiveDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null
    private var seasonDisposable: Disposable? = null

    private var isActive = false
    /**
     * Minimum absolute scroll delta that changes the options mode; with 0, every delta, including
     * 0, passes.
     */
    private var swipeThreshold = 0
    private var isSelectionLocked = false
    private var selectedIndex = -1
    /**
     * Replaced by the options from each load; its activeSort is the sort passed to the repository.
     */
    private var filterOptions = HubOptions()
    /**
     * Recording ids of the last loaded episodes; selectAll selects exactly these.
     */
    private var selectedEpisodeIds = listOf<Long>()
    /**
     * -1 asks the repository for the default season instead of a numbered one.
     */
    private var seasonNumber = -1

    val currentSeasonNumber: Int
        get() = seasonNumber

    fun setSeasonNumber(seasonNumber: Int) {
        this.seasonNumber = seasonNumber
    }

    fun setSwipeThreshold(threshold: Int) {
        swipeThreshold = threshold
    }

    fun setSelectionLocked(locked: Boolean) {
        isSelectionLocked = locked
    }

    override fun onStart() {
        super.onStart()
        loadEpisodes()
        view?.onPresenterStarted()
    }

    override fun onStop() {
        super.onStop()

        recordingActiveDisposable?.dispose()
        pendingDisposable?.dispose()
        seasonDisposable?.dispose()
    }

    override fun setView(view: SeriesRecordingView) {
        // The listener is added only if edit mode is already on; setEditMode adds it later
        // otherwise.
        super.setView(view)
        registerSelectionListener()
    }

    override fun onSortChanged(sort: String) {
        // Returning early avoids a reload and a tracking event when the same sort is picked again.
        if (filterOptions.activeSort == sort) return // no change

        // Set before loadEpisodes, because loadEpisodes reads the sort from filterOptions.
        filterOptions.activeSort = sort
        loadEpisodes()
        trackingHelper.trackEvent(null, null, Tracking.Feature.SERIES_INFO, Tracking.Event.SORT, sort)

        view?.onSelectAll()
    }

    override fun onSelectAllToggled() {
        view?.onOptionsChanged(filterOptions)
    }

    override fun onSelectionToggled() {
        view?.onSelectionCleared()
    }

    override fun onDeleteAllToggled() {
        view?.onDoneClicked()
    }

    override fun onFilterChanged(filterParam: String, filterValue: String, selected: Boolean) {}

    override fun onClose() {
        view?.onRecordingRemoved(selectedCount)
    }

    /**
     * A null id, as on an episode with no recording, is never selected.
     */
    override fun isSelected(id: Long?): Boolean =
            id != null && recordingSelection.selectedRecordingIds.contains(id)

    override val selectedCount: Int get() {
        return recordingSelection.selectedRecordingIds.size
    }

    private fun loadEpisodes() {
        // Disposing first means only the latest season or sort request reaches the view.
        seasonDisposable?.dispose()
        seasonDisposable = seriesSeasonRepository.loadSeason(currentSeasonNumber, filterOptions.activeSort)
            .subscribeOn(SchedulerProvider.factory.trampoline)
            .observeOn(SchedulerProvider.mainScheduler)
            .doOnError {
                    val error = it as? ZapiException
                    // Only ZapiException codes 450 and 451 change the screen, to not-found and
                    // empty respectively; other errors leave the view as it is.
                    when (error?.errorCode) {
                        450 -> view?.showSeriesNotFound()
                        451 -> view?.showEmptyState()
                    }
            }
            .subscribeWithErrorLog { (_, episodes, options) ->
                if (episodes.isEmpty()) {
                    view?.showEmptyState()
                } else {
                    view?.showEpisodes(episodes)
                    scrollToFirstSelected(episodes)
                    scrollToSelectedEpisode()
                    // Stored after each emission, so select-all always uses the ids currently
                    // shown.
                    storeSelectedIds(episodes)
                    applyFilterOptions(options)

                    // Subscribing only after a non-empty result means an empty series never
                    // reloads on active-state changes.
                    observeRecordingActive()
                }
            }
    }

    private fun applyFilterOptions(options: HubOptions?) {
        if (options != null) {
            filterOptions = options
            // This total is what isAllSelected compares the selection size against.
            recordingSelection.count = options.totalCount
        }
        // Runs even when options is null, re-showing the current mode if edit mode is on.
        showFilterOptions()
    }

    private fun storeSelectedIds(episodes: List<EpisodeViewState>) {
        // Episodes without a recording id are dropped, so select-all never includes them.
        selectedEpisodeIds = episodes.mapNotNull { it.recordingId }
    }

    private fun scrollToFirstSelected(episodes: List<EpisodeViewState>) {
        if (!isSelectionLocked && isActive) {
            // Scrolls to the first episode marked continue-watching, or to the top when none is,
            // but only in edit mode with selection unlocked.
            val firstSelectedIndex = episodes.indexOfFirst { it.continueWatching }
            if (firstSelectedIndex != -1) {
                view?.scrollToEpisode(firstSelectedIndex)
            } else {
                view?.scrollToEpisode(0)
            }
        }
    }

    private fun scrollToSelectedEpisode() {
        val index = selectedIndex
        if (index != -1) {
            view?.scrollToEpisode(index)
        }
    }

    /**
     * Example: with a total of 5 from the last load and 5 ids selected, this is true.
     */
    private fun isAllSelected(): Boolean = selectedCount == recordingSelection.count

    /**
     * Reloads the episodes when the series recording active state changes,
     * skipping the current state.
     */
    private fun observeRecordingActive() {
        // The previous subscription is replaced, since each successful load calls this again.
        recordingActiveDisposable?.dispose()
        recordingActiveDisposable =
                seriesRecordingActiveUseCase.observeActive(seriesPage.cid, seriesPage.seriesId)
                        .subscribeOn(SchedulerProvider.factory.trampoline)
                        .observeOn(SchedulerProvider.mainScheduler)
                        .skip(1L)
                        .distinctUntilChanged()
                        .subscribeWithErrorLog {
                            loadEpisodes()
                        }
    }

    fun onScrollDelta(delta: Int) {
        // Example with a threshold of 20: a delta of 25 hides the options, a delta of -30 shows
        // them in edit mode, and a delta of 10 does nothing.
        if (abs(delta) >= swipeThreshold) {
            if (delta > 0) {
                view?.onModeChanged(OptionsViewState.NONE)
            } else {
                showFilterOptions()
            }
        }
    }

    private fun showFilterOptions() {
        // Outside edit mode the options mode is never pushed to the view.
        if (!isActive) return

        view?.onModeChanged(filterOptions.mode)
    }

    private fun registerSelectionListener() {
        if (isActive) {
            view?.addSelectionListener(this)
        }
    }

    fun setEditMode(isEditMode: Boolean) {
        // Set first, because registerSelectionListener and showFilterOptions both check isActive.
        isActive = isEditMode

        view?.onSelectionCleared()
        registerSelectionListener()
        showFilterOptions()
    }

    fun clearSelection() {
        recordingSelection.reset()
    }


    /**
     * Selects all the recordings and at the same time
     * updates the toggle selector to offer "Unselect All"
     */
    fun selectAll() {
        // Uses the ids from the last load, not the total count, so episodes without a recording
        // stay unselected.
        recordingSelection.selectRecordings(selectedEpisodeIds)

        //update the state of toggle selector to offer unselecting all
        view?.setRecordingProvider(this)
        view?.setToggleListener(SelectAllState.UNSELECT_ALL)
    }

    /**
     * Unselects all the recordings and at the same time
     * updates the toggle selector to offer "Select All"
     */
    fun deselectAll() {
        recordingSelection.deselectAll()

        // update the state of toggle selector to offer selecting all
        view?.setRecordingProvider(this)
        view?.setToggleListener(SelectAllState.SELECT_ALL)
    }

    /**
     * Add or remove one recording
     */
    fun toggleEpisode(episodeViewState: EpisodeViewState) {
        // Episodes without a recording cannot be toggled, and the toggle state is left unchanged
        // for them.
        val recordingId = episodeViewState.recordingId ?: return
        recordingSelection.toggleRecording(recordingId)

        //to update the first toggle state
        view?.setRecordingProvider(this)
        // Recomputed after every toggle, so deselecting one of all selected switches the control
        // back to Select All.
        if (isAllSelected()) {
            view?.setToggleListener(SelectAllState.UNSELECT_ALL)
        } else {
            view?.setToggleListener(SelectAllState.SELECT_ALL)
        }
    }

    fun removeSelectedRecordings() {
        // Always passes true for userCanRecord.
        removeRecordings(userCanRecord = true)
    }

    /**
     * Remove selected recordings.
     */
    private fun removeRecordings(userCanRecord: Boolean) {
        val request =
                batchRecordingRemovalUseCase.removeRecordings(RecordingsBatchRemoval.Selection.SelectedRecordings(recordingSelection.selectedRecordingIds, userCanRecord))
                        .observeOn(SchedulerProvider.mainScheduler)
                        .doOnSuccess {
                            // Clears the view and the shared selection on success before the
                            // subscriber reports and reloads.
                            view?.onSelectionCleared()
                            recordingSelection.reset()
                        }

        request.subscribeWithErrorLog {
            // Reports how many ids the removal result lists, then reloads so removed recordings
            // disappear.
            view?.onFilterSelected(it.recordingIds.size)
            loadEpisodes()
        }
    }
}
