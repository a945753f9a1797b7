/*
 * Keeps the list a player zaps through in step with the chosen stream and with the lists the
 * selector pushes. Both paths end in applyState, which stores the state, tells the single
 * PresenterListener, and attaches or detaches this presenter from the selector. A stream missing
 * from the list is kept by wrapping the list in RetainedItemZappingList, and recallable streams
 * use RecalledChannelZappingList. restorePreviousState unwraps either one.
 */
package com.lanvonex.mobile.views.channellist

import com.lanvonex.mobile.views.zapping.datasources.ChannelZappingList
import com.lanvonex.mobile.views.zapping.datasources.OneItemZappingDataSource
import com.lanvonex.mobile.views.zapping.datasources.RecalledChannelZappingList
import com.lanvonex.mobile.views.zapping.datasources.RetainedItemZappingList
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem
import com.lanvonex.mobile.views.zapping.datasources.BaseChannelListModel

class ChannelListPresenter(private val channelListSelector: ChannelListSelector) : ChannelListSelector.ChannelListListener {

    /**
     * Null until the first onStreamSelected; while it is null, each list update replaces the state
     * with the bare new list.
     */
    var currentStream: ZappingItem? = null
    private var listener: PresenterListener? = null
    var currentState: BaseChannelListModel
        private set

    init {
        // Starts from the selector's latest list, which is empty until the selector's first
        // emission.
        currentState = channelListSelector.getLatestList()
        channelListSelector.addListener(this)
    }

    interface PresenterListener {
        fun onStateChanged(zappingList: BaseChannelListModel)
        fun onStreamChanged(stream: ZappingItem)
    }

    override fun onListChanged(newList: ChannelZappingList) {
        updateFromList(newList)
    }

    private fun applyState(zappingList: BaseChannelListModel) {
        currentState = zappingList
        listener?.onStateChanged(currentState)
        // a single-item state does not follow channel list updates
        if (currentState is OneItemZappingDataSource) {
            // addListener ignores duplicates, so calling it for every other state registers this
            // presenter once.
            channelListSelector.removeListener(this)
        } else {
            channelListSelector.addListener(this)
        }
    }

    private fun currentList(): ChannelZappingList {
        return channelListSelector.getLatestList()
    }

    private fun updateFromList(newList: ChannelZappingList) {
        val stream = currentStream

        val zappingList: BaseChannelListModel = if (stream == null) {
            newList
        } else {
            // Example: if the state is a RecalledChannelZappingList, a new list is wrapped again
            // around the same stream even when it contains that stream.
            val updatedState: BaseChannelListModel? = when {
                currentState is RecalledChannelZappingList -> {
                    RecalledChannelZappingList(newList, stream)
                }
                // keep the current stream even though the new list lacks it
                !newList.containsItem(stream) -> {
                    RetainedItemZappingList(newList, stream)
                }
                else -> null
            }

            // A list that already contains the stream is applied as it is.
            updatedState ?: newList
        }

        applyState(zappingList)
    }

    fun restorePreviousState() {
        val stream = currentStream ?: return
        val currentState = currentState

        if (currentState is RetainedItemZappingList) {
            val dataSource = currentState.zappingList
            // The retained wrapper is dropped only once the underlying list holds the stream;
            // otherwise the state stays.
            if (dataSource.containsItem(stream)) {
                applyState(dataSource)
            }
        } else if (currentState is RecalledChannelZappingList) {
            val recalledDataSource = currentState.channelZappingList
            applyState(recalledDataSource)
        }
    }

    fun setListener(listener: PresenterListener?) {
        this.listener = listener
    }

    fun onStreamSelected(showOnlyFavorites: Boolean, stream: ZappingItem, recallable: Boolean) {
        // Reselecting the same stream changes nothing and fires no callback.
        if (currentStream == stream) {
            return
        }
        currentStream = stream
        val currentState = currentState

        if (showOnlyFavorites) {
            if (recallable) {
                applyState(RecalledChannelZappingList(currentList(), stream))
            } else if (!currentState.containsItem(stream)) {
                updateFromList(currentList())
            } else {
                restorePreviousState()
            }
        } else {
            applyState(OneItemZappingDataSource(stream))
        }

        // The listener gets onStreamChanged only when the state equals the one captured before; a
        // changed state was already reported through onStateChanged.
        if (currentState == this.currentState) {
            listener?.onStreamChanged(stream)
        }
    }
}
