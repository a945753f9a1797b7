/*
 * Builds the current channel list for zapping and pushes it to registered listeners. Each change
 * of the favorites preference or of network info loads flagged or visible channels on the io
 * scheduler, drops unavailable ones, and pairs each remaining channel with its show from the EPG.
 * It then stores the result as latestList before calling every listener. Callbacks therefore
 * arrive on an io thread.
 */
package com.lanvonex.mobile.views.channellist

import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.util.subscribeWithErrorLog
import com.lanvonex.mobile.views.ChannelListSelectorData
import com.lanvonex.mobile.views.zapping.datasources.ChannelZappingItem
import com.lanvonex.mobile.views.zapping.datasources.ChannelZappingList
import app.base.AppPreferences
import app.channel.data.ChannelData
import app.channel.data.ChannelAvailability
import app.channel.data.ChannelStore
import app.content.NetworkStatus
import app.rx.schedulers.SchedulerProvider
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class ChannelListSelector(
    appPrefs: AppPreferences,
    private val connectivityProvider: NetworkStatus,
    private val channelFieldProvider: ChannelAvailability,
    private val channelsDataSource: ChannelStore,
    private val dbEpgDataSource: EpgRepository
) {

    private val subscription: Disposable
    private var latestList: ChannelZappingList? = null
    /**
     * A copy-on-write list lets a listener remove or re-add itself inside onListChanged, as the
     * presenter's applyState does, without disturbing the running forEach.
     */
    private val listeners = CopyOnWriteArrayList<ChannelListListener>()

    init {

        val onlyFavorites = appPrefs.showOnlyFavoritesObservable()
        val networkInformationObservable = connectivityProvider.observeNetworkInfo()
        // Emits once both sources have emitted, then again on each change of either.
        val onlyFavoritesToNetworkPair = Observables.combineLatest(onlyFavorites, networkInformationObservable)

        subscription = onlyFavoritesToNetworkPair.subscribeOn(SchedulerProvider.ioScheduler)
            .observeOn(SchedulerProvider.ioScheduler)
            .flatMap { pair ->
                if (pair.first) channelsDataSource.getFlaggedChannels() else channelsDataSource.getVisibleChannels()
            }.map { channels ->
                val connected = connectivityProvider.isConnectedOrTv()
                channels.filter { channelFieldProvider.isAvailable2(it, connected) }
            }.map { channels ->

                val cids = channels.map(ChannelData::cid)
                // shows airing at this moment
                val startTimestamp = System.currentTimeMillis()
                // The query filters on a show's end alone, so the window runs a day ahead and the
                // first show of a channel ending in it is the one on now.
                val endTimestamp = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1L)

                val currentShows = dbEpgDataSource.getShowsForChannels(cids, startTimestamp, endTimestamp)
                val zappingListData = ArrayList<ChannelListSelectorData>()

                for (channel in channels) {
                    val playingNow = currentShows.firstOrNull { it.cid == channel.cid }
                    // Channels with no show ending within the next day are left out of the list.
                    if (playingNow != null) {
                        val item = ChannelZappingItem(channel.cid, playingNow)
                        zappingListData += ChannelListSelectorData(channel, item)
                    }
                }

                ChannelZappingList(zappingListData)
            }.subscribeWithErrorLog {
                latestList = it
                listeners.forEach {
                    // Each listener receives the list stored just above through getLatestList.
                    it.onListChanged(getLatestList())
                }
            }
    }

    fun addListener(listener: ChannelListListener?) {
        // Null and already registered listeners are ignored, so a listener is called once per
        // list.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Before the first emission, callers get an empty list rather than null.
     */
    fun getLatestList(): ChannelZappingList = latestList ?: ChannelZappingList(emptyList())

    fun removeListener(listener: ChannelListListener) {
        listeners.remove(listener)
    }

    interface ChannelListListener {
        fun onListChanged(zappingList: ChannelZappingList)
    }
}
