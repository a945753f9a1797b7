/*
 * Shows the episodes of one series season in a RecyclerView, driven by a SeriesRecordingPresenter
 * taken from the parent SeriesFragment's component. The presenter is created in
 * injectDependencies. It gets its season number, swipe threshold and selection-lock flag in
 * onCreate, receives this fragment as its view in onViewCreated, and is cleared in onDestroyView.
 * Presenter callbacks and adapter clicks are either handled locally or forwarded to the parent
 * through the nested Listener interface. Edit-mode selection goes through an EditModeCallback
 * whose listener is attached only between onStart and onStop.
 */
package com.lanvonex.mobile.hub.series.season

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.HubOptionsListener
import com.lanvonex.core.component.hub.options.OptionsViewState
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.component.hub.options.SelectAllState
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.mobile.components.hub.options.EditModeCallback
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog
import com.lanvonex.mobile.series.SeriesFragment
import javax.inject.Inject
import javax.inject.Provider
import app.ui.toast.ToastFactory as ToastProvider
import app.base.core.fragment.AnalyticsTracker
import app.di.component.FragmentInjector as FragmentComponent
import app.content.AlertDialogPresenter
import app.series.info.episode.ClickAction
import app.series.info.episode.EpisodeActionListener
import app.series.info.episode.EpisodeViewState
import lib.app.core.ui.hub.episodes.EpisodesAdapter
import app.series.episodes.recording.SeriesRecordingPresenter
import app.series.episodes.recording.SeriesRecordingView
import hub.tracking.api.TeaserTrackingFactory
import app.recording.actions.RecordingState
import net.appmodule.osnatelTV.R

class SeriesSeasonFragment : AnalyticsTracker(), SeriesRecordingView, EpisodeActionListener, TeaserTrackingFactory,
    BaseFilterAndSortOptionsDialog.Listener, EditModeCallback.EditModeListener {

    @Inject
    lateinit var seriesSeasonPresenterProvider: Provider<SeriesRecordingPresenter>

    @Inject
    lateinit var liveProgressTimeViewPresenterProvider: Provider<LiveTimeTextPresenter>

    @Inject
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingStatePresenter>

    @Inject
    lateinit var alertDialogProvider: AlertDialogPresenter

    @Inject
    lateinit var toastProvider: ToastProvider

    @Inject
    lateinit var filterAndSortOptionsDialogProvider: Provider<SortAndFilterOptionsDialog>

    /**
     * Passes only the vertical delta to the presenter. It is registered solely in onExitEditMode,
     * so no scroll deltas arrive before that call.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            presenter?.onScrollDelta(dy)
        }
    }

    /**
     * Created once per fragment instance, so it outlives each view. onDestroyView detaches it from
     * the RecyclerView and drops its selection listener.
     */
    private val episodesAdapter = EpisodesAdapter()
    /**
     * Holds the parent fragment from onAttach until onDetach. Every forward uses a safe call, so
     * events arriving outside that window are dropped.
     */
    private var listener: SeriesSeasonFragment.Listener? = null
    private var presenter: SeriesRecordingPresenter? = null
    private val filterSortController = EditModeCallback()

    /**
     * Left empty because injection runs in injectDependencies through the parent's series
     * component.
     */
    override fun inject(fragmentComponent: FragmentComponent) {}

    /**
     * The cast requires this fragment to be a child of SeriesFragment. Each call takes a fresh
     * presenter from the provider, and edit mode starts from the current userVisibleHint.
     */
    override fun injectDependencies() {
        (parentFragment as SeriesFragment).seriesComponent.onFragmentCreated(this)
        presenter = seriesSeasonPresenterProvider.get()
        presenter?.setEditMode(userVisibleHint)
    }

    override fun getPresenter(): SeriesRecordingPresenter? = presenter

    override fun getLayoutResId() = R.layout.fragment_series_season

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the parent fragment implements Listener.
        listener = parentFragment as SeriesSeasonFragment.Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The casts rely on both keys being present, as newInstance guarantees. A missing key
            // yields null, and the non-null cast then fails. If the presenter is still null here,
            // the safe calls skip all three settings.
            presenter?.setSeasonNumber(it[SEASON_NO] as Int)
            // Converts the dp threshold to pixels and truncates. With SWIPE_THRESHOLD_DP 1 and
            // density 2.75 this gives 2 px. Without a context the density falls back to 0, giving
            // 0.
            presenter?.setSwipeThreshold((SWIPE_THRESHOLD_DP * (context?.resources?.displayMetrics?.density
                    ?: 0f)).toInt())
            presenter?.setSelectionLocked(it[SCROLL_TO_NEXT_EPISODE] as Boolean)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter and the adapter's selection listener are released before the adapter is
        // detached, so the retained adapter keeps no reference into the destroyed view.
        presenter?.clear()
        episodesAdapter.setSelectionListener(null)
        requireView().findViewById<RecyclerView>(R.id.seriesSeasonEpisodes).adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Edit-mode callbacks reach this fragment only while it is started, and onStop unregisters
        // it again.
        filterSortController.setListener(this)
    }

    override fun onStop() {
        super.onStop()
        filterSortController.setListener(null)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each visibility change toggles the presenter's edit mode, matching the seed value used
        // in injectDependencies.
        presenter?.setEditMode(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and its collaborators are wired before presenter.setView. This way any
        // episodes the presenter pushes immediately land in a configured adapter.
        with(requireView().findViewById<RecyclerView>(R.id.seriesSeasonEpisodes)) {
            layoutManager = LinearLayoutManager(this@SeriesSeasonFragment.context)
            adapter = episodesAdapter
        }
        episodesAdapter.setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider)
        episodesAdapter.setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconPresenterProvider)
        episodesAdapter.setEpisodeActionListener(this)
        episodesAdapter.setSelectionListener(this)
        presenter?.setView(this)
    }

    override fun onOptionsChanged(hubOptions: HubOptions) {
        // A new dialog is taken from the provider on each call and shown untagged on the child
        // fragment manager, with this fragment receiving its results.
        with(filterAndSortOptionsDialogProvider.get()) {
            setListener(this@SeriesSeasonFragment)
            setHubOptions(hubOptions)
            show(this@SeriesSeasonFragment.childFragmentManager, null)
        }
    }

    override fun addSelectionListener(toggleState: HubOptionsListener.ToggleState) {
        listener?.onOptionSelected(toggleState)
    }

    override fun onModeChanged(optionsViewState: OptionsViewState) {
        listener?.onOptionsViewStateChanged(optionsViewState)
    }

    override fun setToggleListener(toggleState: SelectAllState) {
        filterSortController.toggleState = toggleState
    }

    override fun onDoneClicked() {
        // Requires the hosting context to be an AppCompatActivity, or the cast throws.
        filterSortController.attachTo(context as AppCompatActivity)
    }

    override fun setRecordingProvider(selectedRecordingProvider: SelectedRecordingProvider) {
        episodesAdapter.setSelectedRecordingProvider(selectedRecordingProvider)
        // Passes the provider to the adapter and reports its selectedCount to the parent.
        listener?.onRecordingSelected(selectedRecordingProvider.selectedCount)
    }

    override fun createTrackingObject(position: Int): Tracking.TrackingObject = Tracking.Feature.SERIES_INFO

    override fun onFilterSelected(position: Int) {
        // The value is used both to pick the plural form and as the format argument. For example,
        // 3 selects the plural branch and prints 3.
        toastProvider.createToast(resources.getQuantityString(R.plurals.batch_recording_removal_success_message, position, position), 0)
    }

    override fun onFilterChanged(filterParam: String, filterValue: String, enabled: Boolean) {}

    override fun onSortChanged(sort: String) {
        presenter?.onSortChanged(sort)
    }

    override fun onRecordingClicked(episodeViewState: EpisodeViewState, recordingViewState: RecordingState) {
        listener?.onRecordingClicked(episodeViewState, recordingViewState)
    }

    override fun onEditModeDestroyed() {
        // Leaving edit mode clears the presenter's selection, turns off the adapter's loading
        // state and tells the parent to refresh.
        presenter?.clearSelection()
        episodesAdapter.setLoading(false)
        listener?.onEpisodesRefreshed()
    }

    override fun onSelectAll() {
        // The scroll to the top waits for the next global layout so it applies to the laid-out
        // list. The listener removes itself first, so it runs only once.
        requireView().findViewById<RecyclerView>(R.id.seriesSeasonEpisodes).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().findViewById<RecyclerView>(R.id.seriesSeasonEpisodes).viewTreeObserver.removeOnGlobalLayoutListener(this)
                requireView().findViewById<RecyclerView>(R.id.seriesSeasonEpisodes).scrollToPosition(0)
            }
        })
    }

    override fun onExitEditMode() {
        // Removing before adding keeps exactly one registration of scrollListener, however often
        // this is called.
        requireView().findViewById<RecyclerView>(R.id.seriesSeasonEpisodes).removeOnScrollListener(scrollListener)
        requireView().findViewById<RecyclerView>(R.id.seriesSeasonEpisodes).addOnScrollListener(scrollListener)
    }

    override fun onCountChanged(selected: Int, total: Int) {
        //no-op
    }

    override fun onSelectionCleared() {
        filterSortController.finishActionMode()
    }

    fun onRefresh() {
        presenter?.selectAll()
    }

    override fun onRecordingRemoved(count: Int) {
        // The presenter removes the selected recordings only after the user confirms the warning
        // dialog.
        alertDialogProvider.showBatchRemovalWarning(count, DialogInterface.OnClickListener { _, _ ->
            presenter?.removeSelectedRecordings()
        })
    }

    override fun showEpisodes(episodes: List<EpisodeViewState>) {
        episodesAdapter.setEpisodes(episodes)
    }

    override fun onEditModeStarted() {
        // Edit mode start shows the adapter's loading state and notifies the parent.
        // onEditModeDestroyed turns the loading state off again.
        episodesAdapter.setLoading(true)
        listener?.onLoadingShown()
    }

    override fun onEpisodeClicked(episodeViewState: EpisodeViewState) {
        presenter?.toggleEpisode(episodeViewState)
    }

    override fun onUnselectAll() {
        presenter?.deselectAll()
    }

    override fun getTrackingObject(): Tracking.TrackingObject? = null

    override fun showEmptyState() {
        listener?.onContentLoaded()
    }

    override fun showSeriesNotFound() {
        listener?.onDismissed()
    }

    /**
     * Implemented by the parent fragment, which receives all state that this fragment does not
     * handle itself.
     */
    interface Listener : EpisodeActionListener {
        fun onOptionSelected(toggleState: HubOptionsListener.ToggleState)
        fun onOptionsViewStateChanged(viewState: OptionsViewState)
        fun onLoadMore()
        fun onContentLoaded()
        fun onLoadingShown()
        fun onDismissed()
        fun onEpisodesRefreshed()
        fun onRecordingSelected(selectedCnt: Int)
    }

    override fun onActionClicked(episodeAction: ClickAction, trackingObject: Tracking.TrackingObject) {
        listener?.onActionClicked(episodeAction, trackingObject)
    }

    companion object Factory {
        private const val SWIPE_THRESHOLD_DP = 1f
        private const val OFFSET_FOR_PREFETCH_NEXT_PAGE = 2
        private const val SEASON_NO = "SEASON_NO"
        private const val SCROLL_TO_NEXT_EPISODE = "scrollToNextEpisode"

        /**
         * Stores the two arguments under the keys that onCreate reads back.
         */
        fun newInstance(seasonNumber: Int, scrollToNextEpisode: Boolean): SeriesSeasonFragment = SeriesSeasonFragment().apply {
            arguments = Bundle().apply {
                putInt(SEASON_NO, seasonNumber)
                putBoolean(SCROLL_TO_NEXT_EPISODE, scrollToNextEpisode)
            }
        }
    }

    /**
     * Scrolls first, then checks for prefetch against the adapter's item count. With 20 items and
     * an offset of 2, a start position of 18 or higher calls onLoadMore. Lists of 2 or fewer items
     * never trigger it.
     */
    override fun scrollToEpisode(startingPos: Int) {
        requireView().findViewById<RecyclerView>(R.id.seriesSeasonEpisodes).scrollToPosition(startingPos)
        val lastPosition = episodesAdapter.getItemCount()
        // Request the next page once the target position is close to the end of the list
        if (lastPosition > OFFSET_FOR_PREFETCH_NEXT_PAGE && startingPos >= lastPosition - OFFSET_FOR_PREFETCH_NEXT_PAGE) {
            listener?.onLoadMore()
        }
    }
}
