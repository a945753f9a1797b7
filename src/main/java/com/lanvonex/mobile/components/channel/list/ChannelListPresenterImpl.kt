/*
 * Builds the channel list for a ChannelListView2 by taking channel groups from the channels
 * provider, pairing each channel with the program now airing on it, and pushing the result to the
 * attached view. start registers for channel changes and triggers loading, each change rebuilds
 * the groups, and stop unregisters and cancels a pending build. Clicks are checked for
 * availability before the listener is told to show a program. View and listener are nullable, so
 * calls made while they are unset are skipped.
 */
package com.lanvonex.mobile.components.channel.list

import app.rx.schedulers.RxSchedulers
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelData
import app.channel.data.ChannelDataGroup
import app.content.NetworkStatus
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import app.channel.ChannelsDataProvider
import app.channel.PreferenceManager
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.mobile.components.channel.list.group.ChannelItemGroup
import io.reactivex.disposables.Disposable

class ChannelListPresenterImpl(
    private val channelsDataProvider: ChannelsDataProvider,
    private val connectivityProvider: NetworkStatus,
    private val epgRepository: EpgRepository2,
    private val recordingsDataProvider: PreferenceManager,
    private val channelFieldProvider: ChannelAvailability
) : ChannelsDataProvider.Listener, ChannelListPresenter {

    /**
     * Subscription of the latest group build. It is disposed before each new build and on stop, so
     * an older build cannot deliver to the view after a newer one starts.
     */
    private var groupDisposable: Disposable? = null

    override var listener: BaseChannelListFragment.ChannelListListener? = null
    override var channelData: ChannelData? = null

    private var view: ChannelListView2? = null
    /**
     * Defaults to 0. The value 1 selects the favorite groups in loadChannelGroups, and any other
     * value selects the full group list.
     */
    private var listType: Int = 0

    override fun onChannelsChanged(channelsDataProvider: ChannelsDataProvider) {
        loadChannelGroups()
    }

    override fun detachView() {
        view = null
    }

    override fun onChannelListRefresh() {
        listener?.onRefreshRequested()
    }

    /**
     * There are three outcomes. If the channel is available for the current connectivity, it is
     * selected and its program is opened. Otherwise a channel with some available quality shows as
     * locked, and any other channel shows as not available. Always returns true.
     */
    override fun onChannelClick(channelData: ChannelData): Boolean {
        if (channelFieldProvider.isAvailable2(channelData, connectivityProvider.isConnectedOrTv())) {
            this.channelData = channelData
            listener?.showProgram(channelData, Tracking.Screen.CHANNEL_LIST)

            view?.showChannelName(channelData.cid)
        } else if (channelFieldProvider.hasAvailableQuality(channelData)) {
            view?.showChannelLocked()
        } else {
            view?.showChannelNotAvailable()
        }
        return true
    }

    override fun onProgramClick(programInfo: ProgramInfo) {
        listener?.showProgramActions(programInfo, null, Tracking.Screen.CHANNEL_LIST)
    }

    override fun attachView(view: ChannelListView2) {
        this.view = view
    }

    override fun setListType(listType: Int) {
        this.listType = listType
    }

    /**
     * Returns false only for an empty list or a single group with no channels. For example, one
     * empty favorites group gives false, and the empty view is shown.
     */
    fun hasChannelGroups(channelGroupList: List<ChannelDataGroup>): Boolean {
        return channelGroupList.isNotEmpty() && (channelGroupList.size > 1 || !channelGroupList[0].channelDataList.isEmpty())
    }

    fun loadChannelGroups() {

        val listType = getListType()

        // list type 1 shows the favorite channel groups
        var channelGroupList: MutableList<ChannelDataGroup> =
            if (listType == 1) channelsDataProvider.favoriteChannelGroups()
            else channelsDataProvider.channelGroups()

        if (listType == 1 && !hasChannelGroups(channelGroupList)) {
            channelGroupList.clear()
            groupDisposable?.dispose()
            view?.showEmptyView()
            return
        }

        groupDisposable?.dispose()

        // Only the first emission of current programs is used. Each channel gets the program with
        // the same cid, or INVALID_PROGRAM_INFO when none matches. Mapping runs on io and the
        // result arrives on the main thread.
        groupDisposable = epgRepository.getProgramsNow()
            .firstOrError()
            .map { programInfos ->
                channelGroupList
                    .map { group ->
                        ChannelItemGroup(
                            name = group.name,
                            channelDataList = group.channelDataList.map { channelData ->
                                Pair(
                                    channelData,
                                    programInfos.find {
                                        it.cid == channelData.cid
                                    } ?: PowerGuide.INVALID_PROGRAM_INFO
                                )
                            }
                        )
                    }
                    .toList()
            }
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog { view?.showChannelGroups(it) }
    }

    fun getListType(): Int {
        return listType
    }

    /**
     * Registers before loading so change callbacks reach this presenter. If channels are already
     * cached, they are rendered at once rather than after the load.
     */
    override fun start() {
        channelsDataProvider.addListener(this)
        if (channelsDataProvider.allChannelList.isNotEmpty()) {
            loadChannelGroups()
        }
        channelsDataProvider.load()
        recordingsDataProvider.load()
    }

    override fun stop() {
        channelsDataProvider.removeListener(this)
        groupDisposable?.dispose()
    }
}
