/*
 * Shows one hub content collection as a scrolling grid or list of teasers and lets the user
 * filter, sort and batch-select recordings in it. newInstance stores the HubContent and layout
 * type as arguments, onCreate reads them back to build a HubRecordingOptionsPresenter, and
 * onViewCreated sets up the adapter and layout manager before handing the fragment to that
 * presenter as its view. The presenter then pushes teasers through showTeasers, paging through
 * setPageSize and selection through setRecordingProvider. Item clicks and teaser actions go either
 * back to the presenter or up to the parent fragment, which must implement HubContentListener.
 * EditModeCallback and the EditFilterAndSortView carry the edit-mode flow, and onDestroyView
 * detaches the presenter, listeners and adapter.
 */
package com.lanvonex.mobile.hub.content

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.toast.ToastFactory
import app.di.component.FragmentInjector
import app.content.AlertDialogPresenter
import app.teaser.action.Action
import app.teaser.action.CollectionItemListener
import app.hub.recording.options.HubRecordingOptionsPresenter
import app.hub.recording.options.HubRecordingOptionsPresenterFactory
import app.hub.recording.options.TeaserCollectionView
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.TeaserModel
import hub.tracking.api.TeaserTrackingFactory
import app.recording.actions.RecordingState
import com.lanvonex.android.common_ui.GridAutofitLayoutManager
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentItemDecoration
import com.lanvonex.core.component.hub.hubcontent.HubContentViewType
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.HubOptionsListener
import com.lanvonex.core.component.hub.options.SelectAllState
import com.lanvonex.core.component.hub.options.OptionsViewState
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.tracking.ListingLayout
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.mobile.components.hub.options.EditModeCallback
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog
import com.lanvonex.mobile.fragments.DrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import com.lanvonex.mobile.hub.EndlessScrollListener
import com.lanvonex.mobile.hub.adapter.GridTeaserAdapter
import com.lanvonex.mobile.hub.adapter.ListTeaserAdapter
import com.lanvonex.mobile.hub.adapter.TeaserAdapter
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.abs
import com.lanvonex.mobile.components.hub.options.EditFilterAndSortView
import net.appmodule.osnatelTV.R

/**
 * Serves as the presenter's TeaserCollectionView, the adapters' item listener, and the listener of
 * both the edit-mode controller and the filter dialog, so most overrides below are callbacks
 * routed between those parties.
 */
class HubContentFragment :
    DrawerFragment(),
    TeaserCollectionView,
    CollectionItemListener,
    HubOptionsListener.ToggleState,
    EditModeCallback.EditModeListener,
    BaseFilterAndSortOptionsDialog.Listener,
    TeaserTrackingFactory {

    /**
     * In grid mode, each column is this width plus highlightsItemPadding wide.
     */
    private val carouselItemWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.mobile_carrousel_item_width)
    }

    private val highlightsItemPadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding)
    }

    /**
     * Display density truncated to whole pixels: 2.75 becomes 2, and any density below 1 becomes
     * 0. onScrolled ignores scroll steps smaller than this, so at 0 every step counts.
     */
    private val densityPixel: Int by lazy {
        (resources.displayMetrics.density * 1f).toInt()
    }

    /**
     * Starts as GRID, is replaced from the arguments in onCreate, and changes through setViewType.
     */
    private var viewType: HubContentViewType = HubContentViewType.GRID
    private val filterAndSortOptionsController = EditModeCallback()

    private val trackingViewType = ListingLayout.GRID

    @Inject
    lateinit var teaserCollectionPresenterFactory: HubRecordingOptionsPresenterFactory

    @Inject
    lateinit var liveProgressTimeViewPresenterProvider: Provider<LiveTimeTextPresenter>

    @Inject
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingStatePresenter>

    @Inject
    lateinit var zapiImageUrlFactory: ImageUrlBuilder

    @Inject
    lateinit var filterAndSortOptionsDialogProvider: Provider<SortAndFilterOptionsDialog>

    @Inject
    lateinit var alertDialogProvider: AlertDialogPresenter

    @Inject
    lateinit var dateFormatHelper: ProgramDateFormatter

    @Inject
    lateinit var toastProvider: ToastFactory

    /**
     * Assigned in onCreate only when arguments exist; any access without them throws
     * UninitializedPropertyAccessException, so the fragment needs the arguments newInstance sets.
     */
    private lateinit var teaserCollectionPresenter: HubRecordingOptionsPresenter

    override fun getDrawerItem(): DrawerItem
        = DrawerItem.NONE

    override fun getDrawerPosition(): Int
        = -1

    override fun getLayoutResId(): Int
        = R.layout.fragment_hub_content

    override fun getTrackingObject(): Tracking.TrackingObject?
        = null

    /**
     * The parent fragment must implement this, since onAttach casts to it; both edit-mode hooks
     * default to doing nothing.
     */
    interface HubContentListener :
        CollectionItemListener,
        TeaserCollectionView.TeaserCollectionViewListener {
        fun getTeaserTrackingObject(position: Int, title: String): Tracking.TrackingObject?
        fun onEditModeEntered() {}
        fun onEditModeExited() {}
    }

    private var listener: HubContentListener? = null
    private var teaserAdapter: TeaserAdapter? = null
    /**
     * Last orientation given to the grid layout manager; onConfigurationChanged compares against
     * it to skip repeated updates.
     */
    private var orientation: Int = 0
    private var hubContent: HubContent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is read, viewType stays GRID and the presenter is never
        // created. The cast throws if KEY holds no HubContent.
        val args = arguments
        if (args != null) {
            viewType = HubContentViewType.fromValue(args.getInt(HUB_CONTENT_VIEW_TYPE_KEY))
            hubContent = args.get(KEY) as HubContent
            teaserCollectionPresenter = teaserCollectionPresenterFactory.create(hubContent!!.id, hubContent!!.position, false)
        }
    }

    override fun inject(fragmentComponent: FragmentInjector) {
        fragmentComponent.injectHelper(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if there is no parent fragment or the parent does not implement
        // HubContentListener.
        listener = parentFragment as HubContentListener
    }

    /**
     * Wires a grid adapter with the injected presenters and helpers, installs it on the
     * RecyclerView at once, replacing any earlier adapter, and then submits the given teasers.
     * setViewType passes the previous adapter's currentList here, so content survives a layout
     * switch.
     */
    private fun createGridAdapter(teasers: List<TeaserModel>): TeaserAdapter {
        val gridAdapter =
            GridTeaserAdapter(this).apply {
                teaserListener = this@HubContentFragment
                liveProgressTimeViewPresenterProvider = this@HubContentFragment.liveProgressTimeViewPresenterProvider
                recordingStatusLiveIconPresenterProvider = this@HubContentFragment.recordingStatusLiveIconPresenterProvider
                dateFormatHelper = this@HubContentFragment.dateFormatHelper
                resourceHelper = zapiImageUrlFactory
                requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).adapter = this
            }

        gridAdapter.submitList(teasers)
        return gridAdapter
    }

    /**
     * Same wiring as createGridAdapter, but with the list-row adapter.
     */
    private fun createListAdapter(teasers: List<TeaserModel>): TeaserAdapter {
        val listAdapter =
            ListTeaserAdapter(this).apply {
                teaserListener = this@HubContentFragment
                liveProgressTimeViewPresenterProvider = this@HubContentFragment.liveProgressTimeViewPresenterProvider
                recordingStatusLiveIconPresenterProvider = this@HubContentFragment.recordingStatusLiveIconPresenterProvider
                dateFormatHelper = this@HubContentFragment.dateFormatHelper
                resourceHelper = zapiImageUrlFactory
                requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).adapter = this
            }

        listAdapter.submitList(teasers)
        return listAdapter
    }

    /**
     * Creates an empty adapter of the current type, so the setViewType call that follows in
     * onViewCreated has an adapter whose currentList it can carry over.
     */
    private fun updateAdapter() {
        teaserAdapter =
            if (viewType == HubContentViewType.GRID) {
                createGridAdapter(emptyList())
            } else {
                createListAdapter(emptyList())
            }
    }

    /**
     * Sets the edit bar's height to the theme's action bar size plus edit_filter_sort_height, both
     * in pixels. For example, 56dp at density 3 gives 168 px, plus that dimension. If there is no
     * context or the theme does not resolve actionBarSize, the height stays as laid out.
     */
    private fun adjustFilterViewHeight() {
        val value = TypedValue()
        context?.let {
            if (it.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                val appBarHeight =
                    TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics) +
                        resources.getDimensionPixelSize(R.dimen.edit_filter_sort_height)

                requireView().findViewById<EditFilterAndSortView>(R.id.editSortAndFilterView).apply {
                    val layoutParams = layoutParams
                    layoutParams.height = appBarHeight
                    setLayoutParams(layoutParams)
                }
            }
        }
    }

    /**
     * visibility is applied as given, so callers pass a View visibility constant.
     */
    override fun onCountChanged(visibility: Int, filters: Int) {
        requireView().findViewById<android.widget.TextView>(R.id.filterCount).apply {
            text = filters.toString()
            setVisibility(visibility)
        }
    }

    override fun onFilterSelected(count: Int) {
        // count both picks the plural form and fills the number into the message; for example, 3
        // selects the plural text and inserts 3.
        val filterMessage = resources.getQuantityString(R.plurals.batch_recording_removal_success_message, count, count)
        toastProvider.createToast(filterMessage, Toast.LENGTH_SHORT)
    }

    override fun onSelectionCleared() {
        filterAndSortOptionsController.finishActionMode()
    }

    override fun onDoneClicked() {
        // The cast throws if the hosting context is not an AppCompatActivity.
        filterAndSortOptionsController.attachTo(context as AppCompatActivity)
    }

    override fun showEmptyState() {
        listener?.let {
            it.attachView(view = this)
        }
    }

    override fun onActionWithTracking(
        teaserAction: Action,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        listener?.onActionWithTracking(teaserAction, trackingReferenceLabel)
    }

    override fun onProgramTeaserAction(programTeaser: ProgramTeaser, recordingViewState: RecordingState) {
        listener?.onProgramTeaserAction(programTeaser, recordingViewState)
    }

    override fun onLaunchExternalApp(editorialPageTeaser: EditorialPageTeaser) {
        listener?.onLaunchExternalApp(editorialPageTeaser)
    }

    /**
     * Before onViewCreated creates an adapter, the safe call drops the list.
     */
    override fun showTeasers(teasers: List<TeaserModel>) {
        teaserAdapter?.submitList(teasers)
    }

    override fun onItemAction(avodTeaser: AvodTeaser) {
        listener?.onItemAction(avodTeaser)
    }

    /**
     * Each call takes a fresh dialog from the provider and shows it on the parent fragment manager
     * with no tag.
     */
    override fun onOptionsChanged(hubOptions: HubOptions) {
        filterAndSortOptionsDialogProvider.get().apply {
            setListener(this@HubContentFragment)
            setHubOptions(hubOptions)
            show(this@HubContentFragment.parentFragmentManager, null)
        }
    }

    fun onRefresh() {
        teaserCollectionPresenter.unselectAll()
    }

    override fun onFilterChanged(
        filterParam: String,
        filterValue: String,
        isRemoved: Boolean
    ) {
        teaserCollectionPresenter.setFilter(filterParam, filterValue, isRemoved)
    }

    /**
     * Only grid layouts react; the safe cast skips the LinearLayoutManager used in list mode,
     * though the stored orientation is still updated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            (layoutManager as? GridAutofitLayoutManager)?.setLayoutMode(newConfig.orientation)
        }
    }

    override fun onSortChanged(sortId: String) {
        teaserCollectionPresenter.setSortOrder(sortId)
    }

    /**
     * The presenter is cleared, then the controller and adapter lose their references to this
     * fragment, and the RecyclerView drops its adapter and scrollListener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        teaserCollectionPresenter.clear()
        filterAndSortOptionsController.setListener(null)
        teaserAdapter?.teaserListener = null
        requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).apply {
            adapter = null
            removeOnScrollListener(scrollListener)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun clear() {
        teaserCollectionPresenter.scheduleRefresh()
    }

    /**
     * Positive dy hides the edit bar and negative dy calls refreshState on it. With densityPixel
     * 2, dy 1 is ignored, dy 5 hides the bar and dy -3 refreshes it.
     */
    fun onScrolled(dy: Int) {
        if (abs(dy) >= densityPixel) {
            if (dy > 0) {
                requireView().findViewById<EditFilterAndSortView>(R.id.editSortAndFilterView).hideView()
            } else {
                requireView().findViewById<EditFilterAndSortView>(R.id.editSortAndFilterView).refreshState()
            }
        }
    }

    override fun showTitle(subNavigationId: String) {
        listener?.showTitle(subNavigationId)
    }

    /**
     * In the shown code, scrollListener is registered only here and is removed in onDestroyView.
     */
    override fun onExitEditMode() {
        requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).addOnScrollListener(scrollListener)
    }

    override fun onClose() {
        teaserCollectionPresenter.updateSelectionCount()
    }

    override fun onModeChanged(optionsViewState: OptionsViewState) {
        requireView().findViewById<EditFilterAndSortView>(R.id.editSortAndFilterView).setViewState(optionsViewState)
    }

    override fun onDeleteAllToggled() {
        teaserCollectionPresenter.onCloseClicked()
    }

    override fun onSelectAllToggled() {
        teaserCollectionPresenter.showOptions()
    }

    override fun setToggleListener(toggleState: SelectAllState) {
        filterAndSortOptionsController.toggleState = toggleState
    }

    /**
     * The adapter reads selection from the provider, and the edit bar is given the current
     * selected count.
     */
    override fun setRecordingProvider(selectedRecordingProvider: SelectedRecordingProvider) {
        teaserAdapter?.hubOptions = selectedRecordingProvider
        requireView().findViewById<EditFilterAndSortView>(R.id.editSortAndFilterView).onSelectionChanged(selectedRecordingProvider.selectedCount)
    }

    /**
     * removeAllSelected runs only when the warning dialog invokes this click listener.
     */
    override fun onRecordingRemoved(position: Int) {
        alertDialogProvider.showBatchRemovalWarning(
            position,
            DialogInterface.OnClickListener { _, _ ->
                teaserCollectionPresenter.removeAllSelected()
            }
        )
    }

    /**
     * Replaced on each setViewType call and reused by onConfigurationChanged and onSelectAll.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var itemDecoration: HubContentItemDecoration? = null
    /**
     * Forwards only vertical deltas to onScrolled; scroll state changes are ignored.
     */
    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                this@HubContentFragment.onScrolled(dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit
        }

    /**
     * Order matters: an adapter must exist before setViewType copies its list, and the presenter
     * receives the view last, when the adapter and layout manager are ready for showTeasers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EditFilterAndSortView>(R.id.editSortAndFilterView).setOnEditFilterAndSortListener(this)
        updateAdapter()
        setViewType(viewType)
        adjustFilterViewHeight()
        filterAndSortOptionsController.setListener(this)
        teaserCollectionPresenter.setView(this)
    }

    /**
     * The type is stored even without a context, but the layout is only rebuilt while attached.
     * Each switch installs a new layout manager and a new adapter, carrying over the current
     * teasers.
     */
    fun setViewType(viewType: HubContentViewType) {
        this.viewType = viewType
        context?.let {
            orientation = resources.configuration.orientation
            when (viewType) {
                HubContentViewType.GRID -> {
                    // The column width combines item width and padding, and the current
                    // orientation is passed in as the layout mode.
                    layoutManager = GridAutofitLayoutManager(it, carouselItemWidth + highlightsItemPadding, orientation)
                    // The previous decoration is removed before a new one is added, so repeated
                    // switches do not stack padding.
                    itemDecoration?.let { decoration ->
                        requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).removeItemDecoration(decoration)
                    }
                    itemDecoration = HubContentItemDecoration(highlightsItemPadding)
                    requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).addItemDecoration(itemDecoration!!)

                    // Transfer elements to the new adapter
                    val teasers = teaserAdapter?.currentList ?: listOf()
                    teaserAdapter = createGridAdapter(teasers)
                }

                HubContentViewType.LIST -> {
                    layoutManager = LinearLayoutManager(it)
                    itemDecoration?.let { decoration ->
                        requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).removeItemDecoration(decoration)
                    }
                    itemDecoration = null

                    // Transfer elements to the new adapter
                    val teasers = teaserAdapter?.currentList ?: listOf()
                    teaserAdapter = createListAdapter(teasers)
                }
            }

            requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).layoutManager = layoutManager
            // Rebinds every row of the new adapter after the layout manager swap.
            teaserAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The collection id is passed as the title; a missing listener or a null result falls back to
     * Tracking.EMPTY.
     */
    override fun createTrackingObject(position: Int): Tracking.TrackingObject {
        return listener?.getTeaserTrackingObject(position, teaserCollectionPresenter.collectionId) ?: Tracking.EMPTY
    }

    private var highlightsScrollListener: EndlessScrollListener? = null

    /**
     * Removes the previous EndlessScrollListener before adding the new one, so only the one for
     * the latest page size stays registered.
     */
    override fun setPageSize(pageSize: Int) {
        highlightsScrollListener?.let {
            requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).removeOnScrollListener(it)
        }
        // Each page the listener requests is loaded through the presenter.
        highlightsScrollListener = EndlessScrollListener(threshold = 4, pageSize = pageSize, listener = { page -> teaserCollectionPresenter.loadPage(page) })
        highlightsScrollListener?.let {
            requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).addOnScrollListener(it)
        }
    }

    override fun onSelectionToggled() {
        teaserCollectionPresenter.onDeleteClicked()
    }

    override fun onUnselectAll() {
        teaserCollectionPresenter.selectAll()
    }

    /**
     * Uses a one-shot layout listener: it removes itself on the first layout pass and then scrolls
     * to the first item, so the jump happens after the new state has been laid out.
     */
    override fun onSelectAll() {
        val viewTreeObserver = requireView().findViewById<RecyclerView>(R.id.verticalRecyclerView).viewTreeObserver
        // Scroll back to the top once the next layout pass is done
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    layoutManager?.scrollToPosition(0)
                }
            }
        )
    }

    override fun showPage(title: String, pageNumber: Int) {
        listener?.openPage(title)
    }

    /**
     * Clears the presenter's selection, switches the adapter out of isLiveMode, tells the parent
     * and returns the edit bar to showEditMode.
     */
    override fun onEditModeDestroyed() {
        teaserCollectionPresenter.clearSelection()
        teaserAdapter?.isLiveMode = false
        listener?.let {
            it.onEditModeExited()
        }
        requireView().findViewById<EditFilterAndSortView>(R.id.editSortAndFilterView).showEditMode()
    }

    /**
     * Mirror of onEditModeDestroyed: turns on isLiveMode, tells the parent and switches the edit
     * bar to showCancelMode2.
     */
    override fun onEditModeStarted() {
        teaserAdapter?.isLiveMode = true
        listener?.let {
            it.onEditModeEntered()
        }
        requireView().findViewById<EditFilterAndSortView>(R.id.editSortAndFilterView).showCancelMode2()
    }

    /**
     * A program teaser click toggles its selection in the presenter instead of going to the
     * parent.
     */
    override fun onProgramTeaserClick(teaser: ProgramTeaser) {
        teaserCollectionPresenter.toggleTeaserSelection(teaser)
    }

    companion object {
        private const val KEY = "HUB_CONTENT_VIEW_STATE"
        private const val HUB_CONTENT_VIEW_TYPE_KEY = "HUB_CONTENT_VIEW_TYPE"

        /**
         * HubContent is stored as a Parcelable and the view type as its int value; onCreate reads
         * both back with the same keys.
         */
        fun newInstance(
            hubContent: HubContent,
            hubContentViewType: HubContentViewType
        ): HubContentFragment {
            return HubContentFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(KEY, hubContent)
                        putInt(HUB_CONTENT_VIEW_TYPE_KEY, hubContentViewType.value)
                    }
            }
        }
    }
}
