/*
 * Renders an editorial teaser as a title, an image and a subtitle shown only when present, inside
 * the marquee editorial card layout. The three views are looked up once when the holder is built.
 * Each bind overwrites all of them and the card's click listener, so a recycled holder carries
 * nothing over.
 */
package com.lanvonex.mobile.content.type

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.hub.teaser.model.EditorialPageTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import net.appmodule.osnatelTV.R

class EditorialViewHolder(parent: ViewGroup, collectionTrackingProvider: TeaserTrackingFactory) : TeaserViewHolder(parent, R.layout.marquee_editorial_item_view_holder, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.title)

    private val subtitleView: TextView = itemView.findViewById(ViewIds.subtitle)

    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.image)

    override fun unbind() {}

    fun bind(editorialPageTeaser: EditorialPageTeaser) {
        titleView.text = editorialPageTeaser.title
        imageView.setImageURI(editorialPageTeaser.description)

        subtitleView.text = editorialPageTeaser.subtitle
        // Only null hides the subtitle; an empty string keeps it VISIBLE.
        subtitleView.visibility = if (editorialPageTeaser.subtitle == null) View.GONE else View.VISIBLE

        itemView.setOnClickListener({ trackingListener?.onActionWithTracking(editorialPageTeaser.actionsViewState.primaryAction, trackingObject) })
    }
}
