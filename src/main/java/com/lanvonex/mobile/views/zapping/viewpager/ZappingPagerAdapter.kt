/*
 * Feeds a three-page ViewPager showing the previous, current and next entries of the presenter's
 * current list around a movable position. The three page views already exist in the container and
 * are looked up once, then rebound to new list positions instead of being created or destroyed.
 * The adapter registers as the presenter's listener, and on state or stream changes it posts work
 * to the main thread that swaps the data source, realigns the position with the current stream,
 * rebinds the pages and notifies the pager. A list with one entry collapses to the center page
 * alone.
 */
package com.lanvonex.mobile.views.zapping.viewpager

import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.base.ViewIds
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.ScreenState
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView
import com.lanvonex.mobile.views.channellist.ChannelListPresenter
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory
import com.lanvonex.mobile.views.zapping.datasources.BaseChannelListModel
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem
import net.appmodule.osnatelTV.R

class ZappingPagerAdapter(
    private val selector: ChannelListPresenter,
    private val programBaseInfoMapper: ProgramStreamInfoFactory,
    private val zapiImageUrlFactory: ImageUrlBuilder
) : PagerAdapter(), ChannelListPresenter.PresenterListener {
    var onDataLoaded: (() -> Unit)? = null


    /**
     * Index into dataSource of the entry shown on the center page.
     */
    private var position: Int = 0

    fun getPosition() = position
    /**
     * Wraps the position once in either direction, so with 10 entries -1 becomes 9 and 10 becomes
     * 0. The final clamp leaves 0 when the list is empty or when the value is more than one full
     * length below zero.
     */
    fun setPosition(newPosition: Int) {
        position = newPosition

        if (position < 0) {
            position += dataSource.count
        }

        if (position >= dataSource.count) {
            position -= dataSource.count
        }

        position = Math.max(0, position)
    }

    /**
     * Assigned in init from the presenter's current state and replaced on each state change.
     */
    private var dataSource: BaseChannelListModel
    private var leftPage: View? = null
    private var centerPage: View? = null
    private var rightPage: View? = null

    private fun resolveImageUrl(cid: String?): String =
        zapiImageUrlFactory.buildThumbnailUrl(cid, ScreenState.NoneState(true)) ?: ""

    // At most three pages: previous, current and next channel
    override fun getCount(): Int = if (dataSource.count <= 1) dataSource.count else 3
    /**
     * Only the center page keeps its slot. Returning -2 (POSITION_NONE) for the side pages makes
     * the pager instantiate them again after notifyDataSetChanged, and the center reports slot 0
     * when it is the only page.
     */
    override fun getItemPosition(obj: Any): Int {
        var itemPosition = -2

        if (obj == centerPage) {
            itemPosition = if (count == 1) 0 else 1
        }
        return itemPosition
    }

    /**
     * Each page is looked up in the container once; the center page's controls header is hidden
     * when it is first found.
     */
    private fun bindPages(container: ViewGroup) {
        if (null == leftPage) {
            leftPage = container.findViewById(R.id.fragment_vp_left_page)
        }
        if (null == centerPage) {
            centerPage = container.findViewById(R.id.fragment_vp_player_page)
            centerPage?.findViewById<View>(R.id.playerControlsHeader)?.visibility = View.INVISIBLE
        }
        if (null == rightPage) {
            rightPage = container.findViewById(R.id.fragment_vp_right_page)
        }

    }

    /**
     * With a single entry the center page is returned unbound; otherwise slot 0, 1 or 2 maps to
     * the left, center or right view, which is rebound to its list entry.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        bindPages(container)
        if (count == 1) {
            return centerPage!!
        }

        val pageView = getPageView(position)
        bindPage(position, pageView)

        return pageView
    }

    private fun bindPage(position: Int, container: View) {
        // Slot 1 shows the current position, slot 0 the entry before and slot 2 the entry after,
        // wrapping around: with 10 entries and position 0, slot 0 binds entry 9.
        var pos = position + getPosition() - 1
        if (pos < 0) {
            pos += dataSource.count
        }

        if (pos >= dataSource.count) {
            pos -= dataSource.count
        }

        // pos stays negative when the list is empty and slot 0 is bound, so nothing is bound then.
        if (pos < 0) {
            return
        }

        val item = dataSource.getItem(pos)

        if (item != null) {
            // Each page gets the entry's stream info with an unblurred background, a white overlay
            // and the channel thumbnail, and its controls show only the title in a loading state.
            val programStreamInfo =
                programBaseInfoMapper.createStreamInfo(item.programBaseInfo, true)
                    .copy(
                        blurBackground = false,
                        backgroundOverlayColor = Color.WHITE,
                        backgroundOverlayResourceDrawable = R.drawable.mobile_player_background_overlay,
                        backgroundUrl = Uri.parse(resolveImageUrl(item.programBaseInfo.cid))
                    )
            container.findViewById<PlayerControlView>(ViewIds.playerControlView)
                .playerControlStreamInfoViewState = programStreamInfo
            container.findViewById<PlayerControlView>(ViewIds.playerControlView).playerControlsViewState =
                PlayerControlsViewState(
                    showOnlyTitle = true,
                    loading = true
                )

        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Registers as the presenter's listener before taking its current list as the data source.
     */
    init {
        selector.setListener(this)
        dataSource = selector.currentState
    }

    /**
     * Pages are reused across rebinds, so nothing is removed from the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }

    /**
     * Work is posted to the main looper so the page views are touched on the main thread. The
     * source is swapped before syncPosition so the stream is looked up in the new list, and pages
     * are rebound before the pager is notified.
     */
    override fun onStateChanged(dataSource: BaseChannelListModel) {
        Handler(Looper.getMainLooper()).post {
            this.dataSource = dataSource
            syncPosition()
            refreshPages()
            notifyDataSetChanged()
            onDataLoaded?.invoke()
        }

    }

    override fun onStreamChanged(currentStream: ZappingItem) {
        Handler(Looper.getMainLooper()).post {
            syncPosition()

            refreshPages()
            notifyDataSetChanged()
        }

    }

    /**
     * Moves the position to the current stream's index. A stream missing from the list (-1) lands
     * on 0, and a null stream leaves the position unchanged.
     */
    private fun syncPosition() {
        val item = selector.currentStream
        item?.let {
            setPosition(Math.max(dataSource.indexOfItem(it), 0))
        }
    }

    private fun getPageView(position: Int): View = when (position) {
        0 -> leftPage!!
        1 -> centerPage!!
        else -> rightPage!!
    }

    /**
     * Does nothing until all three pages are bound. With a single entry only the center slot is
     * rebound and both side pages are hidden, and an empty list binds nothing and hides the sides.
     */
    fun refreshPages() {
        if (null == leftPage || null == centerPage || null == rightPage) {
            return
        }
        val pageCount = count
        for (position in 0 until pageCount) {
            val pagePosition = if (pageCount == 1) 1 else position
            bindPage(pagePosition, getPageView(pagePosition))
        }
        val sideVisibility = if (count <= 1) View.GONE else View.VISIBLE
        getPageView(0).visibility = sideVisibility
        getPageView(2).visibility = sideVisibility
    }
}
