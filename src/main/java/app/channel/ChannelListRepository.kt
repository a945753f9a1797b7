/*
 * Keeps a cid-keyed cache of channel data for a grouped channel-list model and runs the base
 * model's refresh during construction. Callers index a list with indexChannelsByCid and merge the
 * result into channelMap with addChannels.
 */
package app.channel

import android.content.Context
import app.channel.data.ChannelData
import app.channel.data.ChannelDataGroup
import app.content.ChannelCursorMapper
import app.content.NetworkStatus
import app.storage2.SessionManager
import com.google.common.base.Function
import com.google.common.collect.Maps

abstract class ChannelListRepository(
    context: Context,
    type: Int,
    val channelCursorExtractor:ChannelCursorMapper,
    private val sessionPrefs: SessionManager,
    private val connectivityProvider : NetworkStatus
) : BaseChannelListModel<List<ChannelDataGroup>>(context, type) {

    val channelMap = HashMap<String, ChannelData>()


    /**
     * channelMap is declared above this block, so it already exists when refresh runs, but fields
     * of any subclass are not yet initialized at that point.
     */
    init {
        refresh()
    }

    fun indexChannelsByCid(channelList: List<ChannelData>): Map<String, ChannelData> {
        // Guava's uniqueIndex returns an immutable map and throws IllegalArgumentException if two
        // channels share a cid.
        return Maps.uniqueIndex(channelList, ChannelCidFunction)
    }

    fun addChannels(allChannelMap: Map<String, ChannelData>){
        // An entry whose cid is already present replaces the stored value.
        channelMap.putAll(allChannelMap)
    }


    private object ChannelCidFunction : Function<ChannelData, String> {
        override fun apply(channelData: ChannelData): String {
            return channelData.cid
        }
    }

}
