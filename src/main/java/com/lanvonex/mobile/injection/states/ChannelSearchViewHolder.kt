/*
 * Binds a channel search result to a row: the name, logo and lock views are found once in init,
 * and bind copies the result's title and logo URI into them.
 */
package com.lanvonex.mobile.injection.states

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import app.base.ViewIds
import app.search.result.ChannelSearchResult

class ChannelSearchViewHolder(view: View) {
    private val channelName: TextView
    private val icon: SimpleDraweeView
    private val lockIcon: TextView

    init {
        channelName = view.findViewById(ViewIds.list_item_channel_name)
        icon = view.findViewById(ViewIds.list_item_channel_icon)
        lockIcon = view.findViewById(ViewIds.list_item_channel_lock_icon)
    }

    fun bind(channelSearchResult: ChannelSearchResult) {
        icon.setImageURI(channelSearchResult.logoUri)
        channelName.text = channelSearchResult.title
        // The lock shows only for channels that are not available; GONE also removes it from the
        // layout.
        lockIcon.visibility = if(channelSearchResult.isAvailable) View.GONE else View.VISIBLE
    }
}
