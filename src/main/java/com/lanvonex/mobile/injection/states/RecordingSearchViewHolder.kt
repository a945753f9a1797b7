/*
 * Binds a recording search result to the shared search row layout: title, an optional episode
 * line, channel logo, a thumbnail with a placeholder fallback, and the date in the subtitle view.
 * Each optional part sets both of its branches, so repeated bind calls on one holder do not keep
 * an earlier result's state.
 */
package com.lanvonex.mobile.injection.states

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.base.ViewIds
import app.search.result.RecordingSearchResult
import net.appmodule.osnatelTV.R

class RecordingSearchViewHolder(view: View) {
    private val thumbnail: SimpleDraweeView = view.findViewById(ViewIds.list_item_search_thumbnail)
    private val title: TextView = view.findViewById(ViewIds.list_item_search_title)
    private val episodeTitle: TextView = view.findViewById(ViewIds.list_item_search_episode_title)
    private val channelLogo: SimpleDraweeView = view.findViewById(ViewIds.list_item_search_channel_logo)
    private val subtitle: TextView = view.findViewById(ViewIds.list_item_search_results_subtitle)

    fun bind(recordingSearchResult: RecordingSearchResult) {
        title.text = recordingSearchResult.title
        // A null or empty subtitle hides the episode line entirely instead of leaving a blank row.
        if (recordingSearchResult.subtitle.isNullOrEmpty())
            episodeTitle.visibility = View.GONE
        else {
            episodeTitle.text = recordingSearchResult.subtitle
            episodeTitle.visibility = View.VISIBLE
        }

        channelLogo.setImageURI(recordingSearchResult.channelLogoUrl)
        if (recordingSearchResult.imageUrl != null) {
            thumbnail.setImageURI(recordingSearchResult.imageUrl)
        } else {
            // A missing image URL falls back to the placeholder drawable, addressed by the source
            // URI of a request built from its resource id.
            val placeHolderRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recording_preview_placeholder).build()
            thumbnail.setImageURI(placeHolderRequest.sourceUri)
        }
        subtitle.text = recordingSearchResult.date
    }
}
