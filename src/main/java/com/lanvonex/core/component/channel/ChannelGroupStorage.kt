/*
 * Forwards channel groups and favorite channel ids to ChannelSync together with the Context this
 * class was built with, and keeps no state of its own.
 */
package com.lanvonex.core.component.channel

import android.content.Context
import app.content.ChannelSync
import com.lanvonex.core.model.ChannelGroup

class ChannelGroupStorage(val context: Context) {

    fun saveChannelGroups(channelGroups: List<ChannelGroup>) {
        ChannelSync.syncChannelGroups(context, channelGroups)
    }

    fun saveFavoriteChannelIds(favoritesChannelIds: List<String>) {
        ChannelSync.updateFavorites(context, favoritesChannelIds)
    }
}
