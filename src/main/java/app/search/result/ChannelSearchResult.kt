/*
 * Holds a channel hit's title, logo and availability flag. The private channelData still counts in
 * data-class equality.
 */
package app.search.result

import android.net.Uri
import app.channel.data.ChannelData

data class ChannelSearchResult(
    val title: String?,
    val logoUri: Uri?,
    val isAvailable: Boolean,
    private val channelData: ChannelData,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
