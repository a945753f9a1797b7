/*
 * Binds an external-content search result to a row by looking up five child views through R.id
 * once and copying the result's fields into them in bind.
 */
package com.lanvonex.mobile.injection.states

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import app.search.result.ExternalContentSearchResult
import net.appmodule.osnatelTV.R

class ExternalContentViewHolder(view: View) {
    private val thumbnail: SimpleDraweeView = view.findViewById(R.id.list_item_search_thumbnail)
    private val title: TextView = view.findViewById(R.id.list_item_search_title)
    private val episodeTitle: TextView = view.findViewById(R.id.list_item_search_episode_title)
    private val channelLogo: SimpleDraweeView = view.findViewById(R.id.list_item_search_channel_logo)
    private val subtitle: TextView = view.findViewById(R.id.list_item_search_results_subtitle)

    fun bind(externalContentSearchResult: ExternalContentSearchResult) {
        title.text = externalContentSearchResult.title
        // The result's subtitle goes into the episode-title view and its callToAction into the
        // subtitle view; no field here is null-checked or hidden, unlike the other search rows.
        episodeTitle.text = externalContentSearchResult.subtitle
        subtitle.text = externalContentSearchResult.callToAction
        channelLogo.setImageURI(externalContentSearchResult.brandLogoUri)
        thumbnail.setImageURI(externalContentSearchResult.imageUri)
    }
}
