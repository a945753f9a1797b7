/*
 * Hosts the hub's marquee row: a ViewPager2 whose TeaserAdapter shows the teasers, driven by a
 * MarqueeTeaserPresenter attached to this holder as its MarqueeView. bind creates a presenter only
 * when none exists or the collection id changes. In that case it also reinstalls the page-change
 * callback and reapplies sizing; otherwise it only reacts to orientation changes. The holder also
 * acts as the adapter's TeaserTrackingFactory, so card tracking carries this marquee's collection
 * id. unbind detaches the presenter and clears the listeners, so the next bind starts fresh.
 */
package com.lanvonex.mobile.marquee

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import com.lanvonex.core.component.hub.item.MarqueeViewState
import app.teaser.action.CollectionItemListener
import app.hub.teaser.model.TeaserModel
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.core.tracking.ListingLayout
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.mobile.marquee.pager.MarqueeLoopPageCallback
import com.lanvonex.mobile.marquee.transform.MarqueePageTransformer
import com.lanvonex.mobile.marquee.presenter.MarqueePresenterFactory
import com.lanvonex.mobile.marquee.presenter.MarqueeTeaserPresenter
import com.lanvonex.mobile.content.type.TeaserAdapter
import javax.inject.Provider
import net.appmodule.osnatelTV.R

class MarqueeViewHolder(
    itemView: View,
    liveProgressTimeViewPresenterProvider: Provider<LiveTimeTextPresenter>,
    recordingStatusLiveIconViewPresenterProvider: Provider<RecordingStatePresenter>,
    dateFormatHelper: ProgramDateFormatter,
    private val marqueePresenterFactory: MarqueePresenterFactory
) : HubItemViewHolder(itemView), MarqueeView, TeaserTrackingFactory {

    interface OnPageSelectedListener {
        fun onPageSelected(teaserCollectionId: String, page: Int)
    }

    /**
     * Accept hub collection item listener
     */
    interface MarqueeListener : CollectionItemListener

    /**
     * The orientation the layout was last sized for. bind compares the current configuration
     * against it to decide whether to resize.
     */
    private var lastOrientation: Int = Configuration.ORIENTATION_PORTRAIT
    val viewPager: ViewPager2 = itemView.findViewById(com.lanvonex.core.R.id.marqueeViewPager2)
    private val container: RelativeLayout = itemView.findViewById(com.lanvonex.core.R.id.marqueeContainer)

    /**
     * Passing this as the tracking factory routes every card's tracking through
     * createTrackingObject below.
     */
    private val adapter = TeaserAdapter(
        dateFormatHelper,
        liveProgressTimeViewPresenterProvider,
        recordingStatusLiveIconViewPresenterProvider,
        this
    )
    private var presenter: MarqueeTeaserPresenter? = null
    var pageSelectedListener: OnPageSelectedListener? = null
    private lateinit var viewPager2PageClickListener: MarqueeLoopPageCallback
    private var marqueeListener: MarqueeListener? = null

    init {
        viewPager.adapter = adapter
    }

    private fun initPageCallbacks() {
        // Removing the previous callback first stops a rebind from stacking callbacks that would
        // each react to every page change.
        if (::viewPager2PageClickListener.isInitialized) {
            viewPager.unregisterOnPageChangeCallback(viewPager2PageClickListener)
        }
        viewPager2PageClickListener = MarqueeLoopPageCallback(
            marqueeViewHolder2 = this,
            listener = { page -> viewPager.setCurrentItem(page, false) },
            updateSelectedPageListener = { page ->
                presenter?.selectedPage = page
                pageSelectedListener?.onPageSelected(teaserCollectionId, page)
            }
        )
        viewPager.registerOnPageChangeCallback(viewPager2PageClickListener)
    }

    private fun applyOrientation(orientation: Int) {
        lastOrientation = orientation

        val height = itemView.resources.getDimensionPixelSize(R.dimen.marquee_height)
        // A zero dimension falls back to wrap-content height (-2). Width is match-parent (-1) in
        // both cases.
        val layoutParams = if (height != 0) {
            FrameLayout.LayoutParams(-1, height)
        } else {
            FrameLayout.LayoutParams(-1, -2)
        }

        container.layoutParams = layoutParams
        // After the resize, scrolls back to the page the presenter has stored as selected.
        presenter?.let { scrollToPage(it.selectedPage, true) }
    }

    override fun bindTeasers(teasers: List<TeaserModel>) {
        adapter.teasers = teasers

        // Turning off clipping and keeping one page laid out on each side lets the neighbouring
        // pages draw beside the current one for the page transformer.
        viewPager.clipChildren = false
        viewPager.clipToPadding = false
        viewPager.offscreenPageLimit = 1

        viewPager.setPageTransformer(MarqueePageTransformer())
    }

    override fun createTrackingObject(position: Int): Tracking.TrackingObject {
        // Falls back to Tracking.EMPTY when no tracking factory is set.
        return trackingFactory?.createTrackingObjectWithId(
            position,
            teaserCollectionId,
            ListingLayout.MARQUEE
        ) ?: Tracking.EMPTY
    }

    override fun scrollToPage(page: Int, smoothScroll: Boolean) {
        // Posted, so the page change runs after work already queued on the view, such as the
        // layout that follows new teasers.
        viewPager.post { viewPager.setCurrentItem(page, smoothScroll) }
    }

    override fun getCurrentPage(): Int {
        return viewPager.currentItem
    }

    override val teaserCollectionId: String
        get() = presenter?.teaserCollectionId.orEmpty()

    fun bind(
        marqueeViewState: MarqueeViewState,
        page: Int,
        listener: MarqueeListener
    ) {
        marqueeListener = listener
        val orientation = itemView.resources.configuration.orientation

        val presenterInstance = presenter
        // Reusing the presenter for the same collection keeps its selected page across rebinds. A
        // different collection detaches the old presenter first.
        if (presenterInstance == null ||
            presenterInstance.teaserCollectionId != marqueeViewState.teaserCollectionId
        ) {
            presenterInstance?.detachView()
            presenter = marqueePresenterFactory.createPresenter().apply {
                teaserCollectionId = marqueeViewState.teaserCollectionId
                perPage = marqueeViewState.perPage
                selectedPage = page
            }
            adapter.trackingListener = trackingListener
            initPageCallbacks()
            // applyOrientation also records the orientation, so the check below is false right
            // after a new presenter is created.
            applyOrientation(orientation)
            presenter?.attachView(this@MarqueeViewHolder)
        }

        if (orientation != lastOrientation) {
            applyOrientation(orientation)
        }
    }

    override fun unbind() {
        presenter?.detachView()
        // Nulling the presenter makes the next bind create and attach a new one.
        presenter = null

        adapter.trackingListener = null
        pageSelectedListener = null
        viewPager.unregisterOnPageChangeCallback(viewPager2PageClickListener)
        marqueeListener = null
    }
}
