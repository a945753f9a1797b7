/*
 * Drives a recording collection screen that lists teasers, filters and sorts them, and lets the
 * user select and batch-remove recordings. setView subscribes to the repository's streams for
 * teasers, title and size, title, description toggle and options, then asks for page 0; each
 * result is pushed to the view. Filter, sort, removal and offline metadata changes all end in
 * scheduleRefresh, which reloads from page 0 once RecallTimer fires. Selection lives in
 * RecordingSelection, where the id set means exclusions while all are selected and inclusions
 * otherwise. setView must come before the other calls, since every view call is skipped while no
 * view is set; clear disposes everything.
 */
package app.hub.recording.options

import android.view.View
import app.rx.schedulers.SchedulerProvider
import app.base.lifecycle.BaseLifecycleView
import app.hub.HubPageViewState
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.TeaserModel
import recording.usecases.RecordingsBatchRemoval
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.options.ActiveFilters
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.RecordingSelection
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.component.hub.options.SelectAllState
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * This presenter composes the [TeaserCollectionPresenter] for showing teasers and
 * helps in paginating the list of teasers, managing the filter and sorting options.
 */
class HubRecordingOptionsPresenter(
    private val teaserCollectionRepository: TeaserCollectionPresenter,
    private val simpleTimer: RecallTimer,
    private val trackingHelper: TrackingDispatcher,
    private val batchRecordingRemovalUseCase: RecordingsBatchRemoval,
    private val recordingSelection: RecordingSelection,
    private val teaserLogoDescriptionProvider: TeaserCollectionSubtitleUpdater,
    private val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider
) : BaseLifecycleView<TeaserCollectionView>(), SelectedRecordingProvider {

    /**
     * Each observe method disposes its own subscription before replacing it, so calling setView
     * again leaves one observer per stream instead of stacking them.
     */
    private var summarySubscription: Disposable? = null
    private var teaserListSubscription: Disposable? = null
    private var toggleSubscription: Disposable? = null
    private var titleSubscription: Disposable? = null
    private var optionsSubscription: Disposable? = null
    private var metadataSubscription: Disposable? = null
    private var extraSubscription: Disposable? = null

    /**
     * Default options until observeOptions emits; the filter and sort methods change this object
     * in place, while applyOptions swaps in a new one.
     */
    private var recordingOptions = HubOptions()

    /**
     * Replaced by each emission of observeTitleAndSize; observeTeaserList passes it to the
     * subtitle updater and showTeaserDetails reads its page id and title.
     */
    var teaserCollectionState: TeaserCollectionTitleAndSizeViewState =
        TeaserCollectionTitleAndSizeViewState("", collectionId, null, -1)

    val collectionId: String
        get() = teaserCollectionRepository.getTeaserCollectionId()

    /**
     * The id set is read against the all-selected flag: with count 10, all selected and ids {3,
     * 7}, 8 are selected; without the flag, the same ids mean 2.
     */
    override val selectedCount: Int
        get() = if (recordingSelection.isAllSelected) {
            recordingSelection.count - recordingSelection.selectedRecordingIds.size
        } else {
            recordingSelection.selectedRecordingIds.size
        }

    /**
     * Disposes the repository and every subscription so that no stream calls back into this
     * presenter after clearing.
     */
    override fun clear() {
        super.clear()
        teaserCollectionRepository.dispose()
        summarySubscription?.dispose()
        teaserListSubscription?.dispose()
        toggleSubscription?.dispose()
        titleSubscription?.dispose()
        optionsSubscription?.dispose()
        extraSubscription?.dispose()
        metadataSubscription?.dispose()
    }

    /**
     * Subscriptions are attached before reloadTeasers requests page 0, so the first page's results
     * reach observers that already exist; offline metadata is observed last.
     */
    override fun setView(view: TeaserCollectionView) {
        super.setView(view)
        observeTeaserList()
        observeRecordingSummary()
        observeToggleState()
        observeTeaserTitle()
        observeOptions()
        view.onExitEditMode()
        reloadTeasers(recordingOptions.activeFilters, recordingOptions.activeSort)
        observeOfflineMetadata()
    }

    private fun observeTeaserTitle() {
        titleSubscription?.dispose()
        titleSubscription = teaserCollectionRepository.observeSubNavigationPublicId()
            .subscribeWithErrorLog { view?.showTitle(it) }
    }

    private fun observeToggleState() {
        toggleSubscription?.dispose()
        toggleSubscription = teaserCollectionRepository.observeTeaserHideDescription()
            .subscribeWithErrorLog { view?.setPlayable(it) }
    }

    /**
     * Non-empty lists are run through the subtitle updater with the current teaserCollectionState;
     * empty lists skip it and lead to the empty state instead of an empty list.
     */
    private fun observeTeaserList() {
        teaserListSubscription?.dispose()
        val teaserStream: Observable<List<TeaserModel>> = teaserCollectionRepository.getTeasers()
            .map { list ->
                if (list.isNotEmpty()) {
                    teaserLogoDescriptionProvider.updateSubtitle(teaserCollectionState, list)
                } else {
                    list
                }
            }

        teaserListSubscription = teaserStream.subscribeWithErrorLog {
            if (it.isEmpty()) {
                view?.showEmptyState()
            } else {
                view?.showTeasers(it)
            }
        }
    }

    private fun observeRecordingSummary() {
        summarySubscription?.dispose()
        summarySubscription = teaserCollectionRepository.observeTitleAndSize().subscribeWithErrorLog {
            teaserCollectionState = it
            view?.showPage(it.title, it.size)
        }
    }

    private fun observeOptions() {
        optionsSubscription?.dispose()
        optionsSubscription = teaserCollectionRepository.observeOptions().subscribeWithErrorLog { applyOptions(it) }
    }

    /**
     * skip(1) drops the metadata stream's first emission, so only later changes to offline
     * metadata schedule a refresh, and the load from setView is not repeated at once.
     */
    private fun observeOfflineMetadata() {
        metadataSubscription?.dispose()
        val stream = offlineMetadataDataSourceProvider()
            .flatMapObservable { it.getAllMetadata().toObservable() }
            .skip(1)
        metadataSubscription = stream.subscribeWithErrorLog { scheduleRefresh() }
    }

    /**
     * Copies totalCount into the selection so that selectedCount and isAllSelected can count the
     * rows that are not excluded in all-selected mode.
     */
    private fun applyOptions(options: HubOptions) {
        recordingOptions = options
        recordingSelection.count = recordingOptions.totalCount
        view?.let {
            val filterCount = recordingOptions.activeFilters.countFilterValues()
            // The filter badge hides at zero: with 3 active filter values it is VISIBLE with 3,
            // with none it is GONE.
            val visibility = if (filterCount > 0) View.VISIBLE else View.GONE
            it.onCountChanged(visibility, filterCount)
            it.onModeChanged(recordingOptions.mode)
            // selectedCount is read on each emission, so later selection changes
            // affect this check.
            if (recordingOptions.editable && selectedCount > 0) {
                it.setRecordingProvider(this)
            }
        }
    }

    /**
     * The page size is sent to the view before page 0 is requested, so paging uses the
     * repository's size from the first load.
     */
    private fun reloadTeasers(activeFilters: ActiveFilters, activeSort: String?) {
        view?.setPageSize(teaserCollectionRepository.getPageSize())
        loadTeaserPage(0, activeFilters, activeSort)
    }

    /**
     * Filters are turned into query parameters on every page request, so later pages use the same
     * filters as the first page.
     */
    private fun loadTeaserPage(pageNumber: Int, activeFilters: ActiveFilters, activeSort: String?) {
        val queryParams = activeFilters.toQueryParams()
        teaserCollectionRepository.loadTeasers(pageNumber, queryParams, activeSort)
    }

    /**
     * Adds the value, schedules a reload and records a FILTER event labelled with the parameter
     * name; applyFilter below removes the value and records no event.
     */
    private fun applyFilterWithTracking(filterParam: String, filterValue: String) {
        recordingOptions.activeFilters.addFilterValue(filterParam, filterValue)
        scheduleRefresh()

        trackingHelper.trackEvent(
            screen = null, screenVariable = null,
            category = Tracking.Feature.TEASER_COLLECTIONS, action = Tracking.Event.FILTER, label = filterParam
        )
    }

    private fun applyFilter(filterName: String, filterValue: String) {
        recordingOptions.activeFilters.removeFilterValue(filterName, filterValue)
        scheduleRefresh()
    }

    /**
     * In all-selected mode the request names the collection, the excluded ids and the current
     * filter parameters; otherwise it names only the chosen ids.
     */
    private fun removeSelectedRecordings(userCanRecord: Boolean) {
        val selectedIds = recordingSelection.selectedRecordingIds
        val selection = if (recordingSelection.isAllSelected) {
            RecordingsBatchRemoval.Selection.AllRecordingsOnPage(
                collectionId,
                selectedIds,
                recordingOptions.activeFilters.toQueryParams(),
                userCanRecord
            )
        } else {
            RecordingsBatchRemoval.Selection.SelectedRecordings(
                selectedIds,
                userCanRecord
            )
        }

        // Results are moved to the main scheduler before touching the view; doOnSuccess clears the
        // selection before the subscriber reports the removed count and refreshes, and on error
        // neither step runs, so the selection stays.
        val removalSingle = batchRecordingRemovalUseCase.removeRecordings(selection)
            .observeOn(SchedulerProvider.mainScheduler)
            .doOnSuccess {
                view?.onSelectionCleared()
                recordingSelection.reset()
            }
        removalSingle.subscribeWithErrorLog {
            view?.onFilterSelected(it.recordingIds.size)
            scheduleRefresh()
        }
    }

    /**
     * Compares the derived count with the total: count 10 with ten ids chosen, or all selected
     * with no exclusions, both give true.
     */
    private fun isAllSelected(): Boolean {
        return selectedCount == recordingSelection.count
    }

    fun onDeleteClicked() {
        view?.onSelectionCleared()
    }

    fun onCloseClicked() {
        view?.onDoneClicked()
    }

    fun clearSelection() {
        recordingSelection.reset()
    }

    fun updateSelectionCount() {
        view?.onRecordingRemoved(selectedCount)
    }

    /**
     * Setting the current sort again returns early, so it neither reloads nor sends a SORT event.
     */
    fun setSortOrder(sort: String) {
        if (recordingOptions.activeSort == sort) {
            return
        }
        recordingOptions.activeSort = sort

        scheduleRefresh()

        trackingHelper.trackEvent(
            screen = null, screenVariable = null,
            category = Tracking.Feature.TEASER_COLLECTIONS, action = Tracking.Event.SORT, label = sort
        )
    }

    /**
     * A checked box adds the value with tracking; an unchecked one removes it.
     */
    fun setFilter(filterParam: String, filterValue: String, filterCheckState: Boolean) {
        if (filterCheckState) {
            applyFilterWithTracking(filterParam, filterValue)
        } else if (!filterCheckState) {
            applyFilter(filterParam, filterValue)
        }
    }

    /**
     * Works as an exclusive or: in all-selected mode an id counts as selected when it is absent
     * from the set, otherwise when it is present; a null id is never selected.
     */
    override fun isSelected(recordingId: Long?): Boolean {
        var selected = false
        recordingId?.let {
            val allSelected = recordingSelection.isAllSelected
            val contains = recordingSelection.selectedRecordingIds.contains(it)

            selected = allSelected && !contains || !allSelected && contains
        }
        return selected
    }

    fun removeAllSelected() {
        removeSelectedRecordings(true)
    }

    fun loadPage(pageNumber: Int) {
        loadTeaserPage(pageNumber, recordingOptions.activeFilters, recordingOptions.activeSort)
    }

    fun unselectAll() {
        recordingSelection.selectAll()
        view?.setRecordingProvider(this)
        view?.setToggleListener(SelectAllState.UNSELECT_ALL)
    }

    fun showOptions() {
        view?.onOptionsChanged(recordingOptions)
    }

    /**
     * Teasers without a recording id are ignored; after toggling, the provider is set on the view
     * again so rows re-read their state, and the toggle shows UNSELECT_ALL only when every
     * recording counts as selected.
     */
    fun toggleTeaserSelection(programTeaser: ProgramTeaser) {
        programTeaser.recordingId?.let {
            recordingSelection.toggleRecording(it)
            view?.setRecordingProvider(this)
            if (isAllSelected()) {
                view?.setToggleListener(SelectAllState.UNSELECT_ALL)
            } else {
                view?.setToggleListener(SelectAllState.SELECT_ALL)
            }
        }
    }

    fun selectAll() {
        recordingSelection.deselectAll()
        view?.setRecordingProvider(this)
        view?.setToggleListener(SelectAllState.SELECT_ALL)
    }

    /**
     * The filters object and the sort string are taken when scheduling, so if applyOptions
     * replaces recordingOptions before the timeout, the reload still uses the values taken here.
     * When the timer fires, cached teasers are cleared and page 0 is reloaded.
     */
    fun scheduleRefresh() {
        val activeFilters = recordingOptions.activeFilters
        val activeSort = recordingOptions.activeSort
        simpleTimer.schedule(500, object : RecallTimer.TimerCallback {
            override fun onTimeout() {
                teaserCollectionRepository.clearTeasers()
                reloadTeasers(activeFilters, activeSort)
                view?.onSelectAll()
            }
        })
    }

    /**
     * Without a page id the collection opens as hub content; with one, the hub page opens under
     * the stored title.
     */
    fun showTeaserDetails() {
        val state = teaserCollectionState

        if (state.pageId == null) {
            view?.showHubContent(HubContent(state.teaserCollectionId, pageId = state.pageId))
        } else {
            view?.showHubPage(HubPageViewState(state.pageId, state.title))
        }
    }
}
