/*
 * A ViewPager that reports paging gestures to a listener and snaps back to its center page so the
 * adapter can keep reusing three pages. When scrolling goes idle on a side page, that page is
 * reported through onPageRestored. Moves made in code go through recenter or stepPage, which
 * notify the listener around the move, and touches are consumed while the pager is settling.
 */
package com.lanvonex.mobile.views.zapping.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.channel.data.ChannelData

class ZappingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private val pageChangeListener = PageChangeListener();

    /**
     * Last page selected by the pager, read when scrolling becomes idle.
     */
    private var pendingPage : Int? = null
    /**
     * False only while settling; the touch listener then returns true and consumes the touch.
     */
    private var isIdle: Boolean = true
    private var isTransitioning: Boolean = true;

    var listener: PagerListener? = null

    interface PagerListener {
        fun onChannelChanged(channelData: ChannelData)
        fun onRecenterEnd()
        fun onRecenterStart()
        fun onScrollStateChanged()
        fun onPageStep(step: Int)
        fun onPageRestored(page: Int)
    }

    init {
        addOnPageChangeListener(pageChangeListener)

        // Touches are consumed while the pager is settling
        setOnTouchListener { v: View, event: MotionEvent -> !isIdle; }
    }

    /**
     * The listener pins the current stream before the snap and rebinds the pages after it.
     */
    private fun recenter() {
        isTransitioning = false;
        listener?.onRecenterStart()
        snapToCenter()
        listener?.onRecenterEnd()
        isTransitioning = true;
    }


    fun snapToCenter() {
        if (adapter == null || (adapter?.count == 0)) {
            return;
        }

        val position = computeCenterPage()

        // Jumps without animation, and only when the pager is not already on the center page.
        val currentItem: Int? = position.takeIf { x -> x != this.currentItem }
        currentItem?.let {
            setCurrentItem(it, false)
        }

    }

    /**
     * The center is slot 0 when the adapter shows one page, otherwise slot 1.
     */
    private fun computeCenterPage() = if (adapter?.count == 1) 0 else 1


    private inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            listener?.onScrollStateChanged()

            // State 0 is SCROLL_STATE_IDLE: once scrolling stops, a last selection on a side page
            // is reported to the listener.
            if (state == 0) {
                val previousPosition: Int? = pendingPage
                val centerPage = computeCenterPage()

                if (previousPosition != null && previousPosition != centerPage) {

                    val position: Int? = pendingPage
                    position?.let {
                        listener?.onPageRestored(it)

                    }
                }
            }

            isIdle = (state != ViewPager.SCROLL_STATE_SETTLING);
        }

        override fun onPageSelected(position: Int) {
            pendingPage = position;

        }


    }

    fun updateChannel(channelData: ChannelData) {
        listener?.onChannelChanged(channelData)
        recenter()
    }

    fun stepPage() {
        isTransitioning = false
        // From the right page the step goes back one entry and from any other page forward one;
        // the pager then scrolls to the center with animation before the listener hears the step.
        val step = if (currentItem == 2) -1 else 1
        setCurrentItem(computeCenterPage(), true)
        listener?.onPageStep(step)
        isTransitioning = true;
    }

}
