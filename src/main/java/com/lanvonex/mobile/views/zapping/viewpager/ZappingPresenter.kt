/*
 * Connects the zapping pager's gestures to the channel list presenter and the pager adapter. Page
 * steps and recentering move the adapter position and set the presenter's current stream. A
 * settled swipe schedules a delayed channel selection on the recall timer, and the timer's
 * callback records the channel, tells the listener and selects it.
 */
package com.lanvonex.mobile.views.zapping.viewpager

import app.channel.data.ChannelData
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.mobile.views.channellist.ChannelListPresenter
import com.lanvonex.mobile.views.zapping.datasources.BaseChannelListModel
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem

class ZappingPresenter(
    private val adapter: ZappingPagerAdapter,
    private val selector: ChannelListPresenter,
    private val simpleTimer: RecallTimer
) :
    ZappingViewPager.PagerListener {
    interface PresenterListener {
        fun onChannelSelected(channelData: ChannelData)
        fun onSelectionChanged()
    }

    var listener: PresenterListener? = null

    /**
     * Read on each access, so lookups use the presenter's latest list.
     */
    private val selectedList: BaseChannelListModel
        get() = selector.currentState

    /**
     * Set only by the timer callback; onUserSelected compares against it to skip refreshing pages
     * for the same channel.
     */
    private var currentChannel: ChannelData? = null

    private var timerEnabled: Boolean = true

    override fun onChannelChanged(channelData: ChannelData) {
        selectChannel(channelData)
    }


    override fun onPageRestored(page: Int) {
        val channelList = selectedList
        val size = channelList.count

        // Restored page 0 means the entry before the adapter position and page 2 the entry after,
        // wrapped once: with 5 entries and position 4, page 2 gives 5 - 5 = 0.
        var position = adapter.getPosition() + page - 1
        if (position < 0) {
            position += size
        } else if (position >= size) {
            position -= size
        }

        if (timerEnabled) {
            val channelData = channelList.getChannelData(position)
            if (null != channelData) {
                // Schedules the selection after a delay of 250 on the recall timer; entries
                // without channel data schedule nothing.
                simpleTimer.schedule(
                    250, SelectionTimeoutCallback(channelData, this)
                )
            }


        }
    }

    /**
     * Pins the presenter's current stream to the item at the adapter position before the pager
     * snaps back to its center page.
     */
    override fun onRecenterStart() {

        val currentStream: ZappingItem? =
            selectedList.getItem(adapter.getPosition())

        selector.currentStream = currentStream
    }

    override fun onPageStep(step: Int) {
        val newPosition = adapter.getPosition() + step
        adapter.setPosition(newPosition)
        selector.currentStream = selectedList.getItem(adapter.getPosition())

        refreshAdapter()
    }

    /**
     * Pages are rebound to the new position first, then the presenter is asked to restore its
     * previous state.
     */
    override fun onRecenterEnd() {
        refreshAdapter()
        selector.restorePreviousState()
    }

    override fun onScrollStateChanged() {
        listener?.onSelectionChanged()
    }


    /**
     * A position of -1 from the list leaves both the adapter position and the current stream
     * untouched.
     */
    private fun selectChannel(channelData: ChannelData?) {
        val channelPosition = selectedList.indexOfChannel(channelData)

        if (channelPosition != -1) {
            adapter.setPosition(channelPosition)
            selector.currentStream = selectedList.getItem(channelPosition)
        }
    }

    private fun refreshAdapter() {
        adapter.refreshPages()
    }

    /**
     * The position and stream are updated in every case, but pages are refreshed only when the
     * channel differs from the last timer-selected one.
     */
    fun onUserSelected(channelData: ChannelData?) {
        selectChannel(channelData)
        if (channelData != currentChannel) {
            refreshAdapter()
        }
    }

    private class SelectionTimeoutCallback(
        private val channelData: ChannelData,
        private val presenter: ZappingPresenter
    ) : RecallTimer.TimerCallback {


        /**
         * Records the channel first, so a later onUserSelected with the same channel skips the
         * page refresh.
         */
        override fun onTimeout() {
            presenter.currentChannel = channelData
            presenter.listener?.onChannelSelected(channelData)
            presenter.selectChannel(channelData)
        }
    }

}
