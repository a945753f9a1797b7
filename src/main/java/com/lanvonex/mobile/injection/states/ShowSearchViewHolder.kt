/*
 * Binds a scheduled show search result to a search row, choosing between an airing-now label and
 * the show's date and joining it with the channel title in one subtitle line. Views are looked up
 * once in init, and root is used only to reach a Context for the string lookup. On every call,
 * bind sets the episode line, lock icon and thumbnail in both of their branches.
 */
package com.lanvonex.mobile.injection.states

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.base.ViewIds
import app.search.result.ShowSearchResult
import net.appmodule.osnatelTV.R

class ShowSearchViewHolder(view: View) {
    private val root: RelativeLayout
    private val thumbnail: SimpleDraweeView
    private val title: TextView
    private val episodeTitle: TextView
    private val channelLogo: SimpleDraweeView
    private val subtitle: TextView
    private val lockIcon: ImageView

    init {
        root = view.findViewById(ViewIds.list_item_search_root)
        thumbnail = view.findViewById(ViewIds.list_item_search_thumbnail)
        title = view.findViewById(ViewIds.list_item_search_title)
        episodeTitle = view.findViewById(ViewIds.list_item_search_episode_title)
        channelLogo = view.findViewById(ViewIds.list_item_search_channel_logo)
        subtitle = view.findViewById(ViewIds.list_item_search_results_subtitle)
        lockIcon = view.findViewById(ViewIds.list_item_channel_lock)

    }

    /**
     * The lint suppression covers the subtitle built by string concatenation at the end of bind.
     */
    @SuppressLint("SetTextI18n")
    fun bind(showSearchResult: ShowSearchResult) {
        title.text = showSearchResult.title
        if (showSearchResult.subtitle.isNullOrEmpty())
            episodeTitle.visibility = View.GONE
        else {
            episodeTitle.text = showSearchResult.subtitle
            episodeTitle.visibility = View.VISIBLE
        }

        // runsNow takes precedence over date. For a running show on channel "One", the subtitle is
        // the airing-now string followed by " - One"; otherwise the date value takes that place.
        val start = if (showSearchResult.runsNow)
            root.context.getString(R.string.show_status_airing_now)
        else showSearchResult.date
        channelLogo.setImageURI(showSearchResult.channelLogoUri)
        // The lock is visible only for results that are not available.
        if(showSearchResult.isAvailable)
            lockIcon.visibility = View.GONE
        else
            lockIcon.visibility = View.VISIBLE

        if (showSearchResult.imageUrl != null) {
            thumbnail.setImageURI(showSearchResult.imageUrl)
        } else {
            val placeHolderRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recording_preview_placeholder).build()
            thumbnail.setImageURI(placeHolderRequest.sourceUri)
        }
        subtitle.text = "$start - ${showSearchResult.channelTitle}"
    }
}
