/*
 * Contract between the channel list screen and its presenter. The view is attached and detached,
 * start and stop bracket loading, and clicks and refreshes go to the listener.
 */
package com.lanvonex.mobile.components.channel.list

import app.channel.data.ChannelData
import com.lanvonex.core.model.ProgramInfo

interface ChannelListPresenter {

    var channelData: ChannelData?

    var listener: BaseChannelListFragment.ChannelListListener?

    fun onChannelClick(channelData: ChannelData): Boolean

    fun onProgramClick(programInfo: ProgramInfo)

    fun attachView(view: ChannelListView2)

    fun detachView()

    fun start()

    fun stop()

    fun setListType(listType: Int)

    fun onChannelListRefresh()
}
