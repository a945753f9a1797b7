/*
 * Listens to a ViewPager2 whose adapter has two padded copies at each end, and reports the
 * matching real page through listener once scrolling settles on a copy. Selection changes go
 * straight to updateSelectedPageListener. currentPosition holds the last handled position, so
 * repeated idle events for the same page do nothing.
 */
package com.lanvonex.mobile.marquee.pager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanvonex.mobile.marquee.MarqueeViewHolder

class MarqueeLoopPageCallback(
    private val marqueeViewHolder2: MarqueeViewHolder,
    private val listener: (Int) -> Unit,
    private var updateSelectedPageListener: (Int) -> Unit
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Starts at the first real page, so settling there before any swipe is treated as already
     * handled.
     */
    private var currentPosition: Int = NUMBER_OF_POSITIONS_BEFORE_CURRENT

    override fun onPageSelected(position: Int) {
        updateSelectedPageListener(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // The page is read from the pager itself, because the state change carries no position.
        val position = marqueeViewHolder2.viewPager.currentItem
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            loopToEdge(position)
        }
    }

    // When an edge copy is reached, jump to the matching real page so the pager seems endless.
    private fun loopToEdge(position: Int) {
        val itemCount: Int? = marqueeViewHolder2.viewPager.adapter?.itemCount

        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // After a jump, currentPosition already holds the target, so the idle event on arriving
        // there returns here.
        if (position == currentPosition) {
            return
        }
        if (itemCount == null) {
            return
        }

        currentPosition = position

        // Lists of two or fewer items are bound without padding, so there is nothing to wrap.
        if (itemCount > 2) {
            // With 3 real items, itemCount is 7: position 6 maps to 3, position 5 to 2, position 0
            // to 3 and position 1 to 4.
            when (currentPosition) {
                itemCount - 1 -> {
                    currentPosition = NUMBER_OF_POSITIONS_BEFORE_CURRENT + 1
                    listener(currentPosition)
                }
                itemCount - 2 -> {
                    currentPosition = NUMBER_OF_POSITIONS_BEFORE_CURRENT
                    listener(currentPosition)
                }
                0 -> {
                    currentPosition = itemCount - (NUMBER_OF_POSITIONS_BEFORE_CURRENT + 2)
                    listener(currentPosition)
                }
                1 -> {
                    currentPosition = itemCount - (NUMBER_OF_POSITIONS_BEFORE_CURRENT + 1)
                    listener(currentPosition)
                }
            }
        }
    }

    companion object {
        const val NUMBER_OF_POSITIONS_BEFORE_CURRENT = 2
    }
}
