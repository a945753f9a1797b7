package app.channel

import app.channel.data.ChannelData
import app.channel.data.ChannelDataGroup
import app.channel.data.ChannelStore
import app.rx.schedulers.RxSchedulers
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase
import com.lanvonex.core.component.channel.FavoritesUpdateUseCase
import com.lanvonex.core.util.subscribeWithErrorLog
import d.e.coroutines.AppDispatchers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.rx2.rxCompletable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the listed channels of the local channel store (by cid and in groups) and tells its listeners
 * on every change; refresh() first pulls channels and favourites from the backend into that store.
 */
class ChannelsDataProvider(
    private val channelStore: ChannelStore,
    private val channelsUpdateUseCase: ChannelsUpdateUseCase,
    private val favoritesUpdateUseCase: FavoritesUpdateUseCase
) {

    /** One callback under two names: a listener overrides either; the provider calls onChannelsChanged. */
    interface Listener {
        fun onChannelsLoaded(channelsDataProvider: ChannelsDataProvider) {}
        fun onChannelsChanged(channelsDataProvider: ChannelsDataProvider) = onChannelsLoaded(channelsDataProvider)
    }

    private val listeners = CopyOnWriteArraySet<Listener>()
    private var channelMap: Map<String, ChannelData> = emptyMap()
    private var loadDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null

    /** The listed channels in store order (channel number), empty until the first load has emitted. */
    var allChannelList: List<ChannelData> = emptyList()
        private set

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun register(listener: Listener) = addListener(listener)

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun getChannel(cid: String?): ChannelData? = channelMap[cid]

    fun getChannelMap(): Map<String, ChannelData> = channelMap

    /** A new list on each call: callers may change it. */
    fun channelGroups(): MutableList<ChannelDataGroup> = group(allChannelList)

    /** The favourite channels in favourite order, as one group: the favourites list reorders within its first group. */
    fun favoriteChannelGroups(): MutableList<ChannelDataGroup> =
        mutableListOf(ChannelDataGroup("", allChannelList.filter { it.isFavorite }.sortedBy { it.favoriteOrder }.toMutableList()))

    /**
     * Observes the store's listed channels once; the query emits again whenever the channel tables
     * change (ChannelSync notifies), so later calls while it runs do nothing.
     */
    fun load() {
        if (loadDisposable?.isDisposed == false) return
        loadDisposable = channelStore.getListedChannels()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithErrorLog { onChannels(it) }
    }

    /**
     * Fetches channels (zapi/v2/cached/channels/{pgHash}) and then favourites (zapi/channels/favorites)
     * into the store; the running load then emits the result.
     */
    fun refresh() {
        if (refreshDisposable?.isDisposed != false) {
            refreshDisposable = rxCompletable(AppDispatchers.IO) {
                channelsUpdateUseCase.execute(null)
                favoritesUpdateUseCase.execute()
            }.subscribeWithErrorLog()
        }
        load()
    }

    private fun onChannels(channels: List<ChannelData>) {
        allChannelList = channels
        channelMap = channels.associateBy { it.cid }
        listeners.forEach { it.onChannelsChanged(this) }
    }

    // Like ChannelCursorMapper.toChannelGroups: only adjacent channels of one group name share a group.
    private fun group(channels: List<ChannelData>): MutableList<ChannelDataGroup> {
        val groups = ArrayList<ChannelDataGroup>()
        for (channel in channels) {
            val name = channel.channel.groupName
            if (groups.isEmpty() || groups.last().name != name) groups.add(ChannelDataGroup(name, ArrayList()))
            groups.last().channelDataList.add(channel)
        }
        return groups
    }
}
