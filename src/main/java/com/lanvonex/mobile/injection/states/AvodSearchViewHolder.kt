/*
 * Binds one on-demand search result to a row view: the four child views are looked up once at
 * construction, and bind fills them from an AvodSearchResult. bind can be called again on the same
 * holder, because each branch sets both the image and the visibility state for the new result.
 */
package com.lanvonex.mobile.injection.states

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.base.ViewIds
import app.search.result.AvodSearchResult
import net.appmodule.osnatelTV.R

class AvodSearchViewHolder(view: View) {
    private val thumbnail: SimpleDraweeView = view.findViewById(ViewIds.list_item_search_avod_thumbnail)
    private val title: TextView = view.findViewById(ViewIds.list_item_search_avod_title)
    private val subtitle: TextView = view.findViewById(ViewIds.list_item_search_avod_subtitle)
    private val providerLogo: SimpleDraweeView = view.findViewById(ViewIds.list_item_search_avod_provider_logo)

    fun bind(avodSearchResult: AvodSearchResult) {
        title.text = avodSearchResult.title
        subtitle.text = avodSearchResult.subtitle

        // Without a thumbnail URI, the bundled placeholder drawable is shown instead, addressed by
        // the source URI of a Fresco request built from its resource id; only that URI is used,
        // not the request itself.
        if (avodSearchResult.thumbnailUri != null) {
            thumbnail.setImageURI(avodSearchResult.thumbnailUri)
        } else {
            val placeHolderRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recording_preview_placeholder).build()
            thumbnail.setImageURI(placeHolderRequest.sourceUri)
        }

        // Visibility is set in both branches, so a logo from an earlier bind does not stay visible
        // when the new result has none.
        if (avodSearchResult.providerLogoUri != null) {
            providerLogo.setImageURI(avodSearchResult.providerLogoUri)
            providerLogo.visibility = View.VISIBLE
        } else {
            providerLogo.visibility = View.GONE
        }
    }
}
