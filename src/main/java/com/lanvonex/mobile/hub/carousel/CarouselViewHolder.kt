/*
 * Shows a horizontally scrolling, paged row of teasers as one item of a hub list. bind creates a
 * presenter from the view state's page id and page size, installs a fresh adapter and the shared
 * view pool, and only then attaches itself to the presenter. The presenter then drives the holder
 * through showTeasers, showPage, setPageSize and the navigation callbacks. Page and content clicks
 * go to the CarouselListener together with a tracking object built from the presenter's collection
 * id and the carousel layout type. unbind clears the presenter and drops the adapter and listener,
 * so the holder must be bound again before it is reused.
 */
package com.lanvonex.mobile.hub.carousel

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hub.HubPageViewState
import app.hub.teaser.model.TeaserModel
import app.hub.recording.options.HubRecordingOptionsPresenter
import app.hub.recording.options.HubRecordingOptionsPresenterFactory
import app.hub.recording.options.TeaserCollectionView
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.CarouselViewState
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.OptionsViewState
import com.lanvonex.core.tracking.ListingLayout
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.SpacingItemDecoration
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.mobile.hub.EndlessScrollListener
import com.lanvonex.mobile.hub.adapter.CarouselAdapter
import javax.inject.Provider
import net.appmodule.osnatelTV.R

class CarouselViewHolder(
    itemView: View,
    private val liveProgressTimeViewPresenterProvider: Provider<LiveTimeTextPresenter>,
    private val recordingStatusLiveIconViewPresenterProvider: Provider<RecordingStatePresenter>,
    private val dateFormatHelper: ProgramDateFormatter,
    private val teaserCollectionPresenterFactory: HubRecordingOptionsPresenterFactory
) : HubItemViewHolder(itemView), TeaserCollectionView, TeaserTrackingFactory {

    /**
     * Exists only between bind and unbind; while it is null, every call made through it does
     * nothing.
     */
    private var carouselPresenter: HubRecordingOptionsPresenter? = null
    private var carouselListener: CarouselListener? = null
    private var carouselAdapter: CarouselAdapter? = null
    /**
     * Kept so that setPageSize can remove the previous scroll listener; otherwise each call would
     * add another listener, and page loads could be triggered twice.
     */
    private var endlessScrollListener: EndlessScrollListener? = null
    private val carouselRecyclerView = itemView.findViewById<RecyclerView>(R.id.carouselRecyclerview)
    private val carouselTextView = itemView.findViewById<TextView>(R.id.carouselHeaderTextView)
    private val headerContainer = itemView.findViewById<LinearLayout>(R.id.carouselHeaderContainer)
    val trackingType = ListingLayout.CAROUSEL
    /**
     * Resolved on first use, which is the init block below.
     */
    private val itemPadding: Int by lazy { itemView.resources.getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding) }

    /**
     * Runs once per holder, not per bind, because item decorations accumulate and calling
     * addItemDecoration on every bind would stack the spacing.
     */
    init {
        carouselRecyclerView.addItemDecoration(SpacingItemDecoration(itemPadding, true))
        carouselRecyclerView.layoutManager = LinearLayoutManager(carouselRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Falls back to Tracking.EMPTY when there is no trackingFactory, so the listeners always
     * receive a non-null object.
     */
    private fun buildTrackingObject(): TrackingObject {
        return trackingFactory?.createTrackingObject(title, trackingType) ?: Tracking.EMPTY
    }

    /**
     * The presenter's collection id doubles as the tracking title; it is empty while the holder is
     * unbound.
     */
    val title: String
        get() = carouselPresenter?.collectionId ?: ""

    override fun showTeasers(teasers: List<TeaserModel>) {
        carouselAdapter?.submitList(teasers)
    }

    /**
     * Does not clear the carousel; it only hands this holder to teaserCollectionViewListener, if
     * one is set.
     */
    override fun showEmptyState() {
        teaserCollectionViewListener?.attachView(this)
    }

    /**
     * Same as buildTrackingObject, but for a single teaser, identified by its position in the
     * carousel.
     */
    override fun createTrackingObject(index: Int) =
        trackingFactory?.createTrackingObjectWithId(index, title, trackingType) ?: Tracking.EMPTY

    override fun onModeChanged(optionsViewState: OptionsViewState) {
        //no-op
    }

    override fun onOptionsChanged(hubOptions: HubOptions) {
        //no-op
    }

    override fun onSelectAll() {
        //no-op
    }

    override fun onExitEditMode() {
        //no-op
    }

    override fun onCountChanged(selectedCount: Int, totalCount: Int) {
        //no-op
    }

    override fun onSelectionCleared() {
        //no-op
    }

    override fun onDoneClicked() {
        //no-op
    }

    /**
     * Replaces any earlier listener instead of adding a second one. The new listener calls back
     * with a page that is forwarded to the presenter's loadPage.
     */
    override fun setPageSize(pageSize: Int) {
        endlessScrollListener?.let { carouselRecyclerView.removeOnScrollListener(it) }
        endlessScrollListener = EndlessScrollListener(8, pageSize) { carouselPresenter?.loadPage(it) }.also {
            carouselRecyclerView.addOnScrollListener(it)
        }
    }

    /**
     * Yields RecyclerView.NO_POSITION if the layout manager is not a LinearLayoutManager.
     */
    override val firstVisiblePosition: Int get() = (carouselRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

    override fun showHubPage(hubPage: HubPageViewState) {
        carouselListener?.onPageClicked(hubPage, buildTrackingObject())
    }

    override fun showPage(title: String, skip: Int) {
        carouselTextView.text = title
        // After unbind the presenter is null, so a click on the header does nothing.
        headerContainer.setOnClickListener {
            carouselPresenter?.showTeaserDetails()
        }
    }

    override fun showHubContent(hubContent: HubContent) {
        carouselListener?.onHubContentClicked(hubContent, buildTrackingObject())
    }

    override fun unbind() {
        carouselPresenter?.let {
            it.clear()
            carouselPresenter = null
        }
        carouselAdapter?.setCarouselListener(null)
        carouselAdapter = null
        // Clears the header text so that a recycled holder does not show the previous carousel's
        // title before it is bound again.
        carouselTextView.text = ""
        carouselListener = null
    }

    override fun showTitle(subNavigationId: String) {
        // no-op
    }

    /**
     * setView is called last so that any immediate callbacks such as showTeasers or setPageSize
     * find the adapter and the RecyclerView already set up.
     */
    fun bind(carouselViewState: CarouselViewState, listener: CarouselListener, viewPool: RecyclerView.RecycledViewPool) {
        this.carouselListener = listener
        carouselPresenter = teaserCollectionPresenterFactory.create(carouselViewState.pageId, carouselViewState.pageSize, true)
        carouselAdapter = CarouselAdapter(
            this,
            liveProgressTimeViewPresenterProvider,
            recordingStatusLiveIconViewPresenterProvider,
            dateFormatHelper
        ).also {
            it.setCarouselListener(teaserListener)
        }
        // Sharing the pool lets teaser views be reused across carousels that use the same pool.
        carouselRecyclerView.setRecycledViewPool(viewPool)
        carouselRecyclerView.adapter = carouselAdapter
        carouselPresenter?.setView(this)
    }

    interface CarouselListener {
        fun onPageClicked(hubPage: HubPageViewState, trackingObject: TrackingObject)
        fun onHubContentClicked(hubContent: HubContent, trackingObject: TrackingObject)
    }
}
