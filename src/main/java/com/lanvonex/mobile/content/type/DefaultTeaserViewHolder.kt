/*
 * Fallback marquee card for any teaser the adapter has no dedicated holder for. bind shows only
 * the title, image and subtitle, and sets no click handlers.
 */
package com.lanvonex.mobile.content.type

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import app.hub.teaser.model.TeaserModel
import hub.tracking.api.TeaserTrackingFactory
import net.appmodule.osnatelTV.R

class DefaultTeaserViewHolder(
    parent: ViewGroup,
    collectionTrackingProvider: TeaserTrackingFactory
) : TeaserViewHolder(parent, R.layout.marquee_default_view_holder, collectionTrackingProvider) {

    private val title: TextView = itemView.findViewById(com.lanvonex.core.R.id.title)
    private val subtitle: TextView = itemView.findViewById(com.lanvonex.core.R.id.subtitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(com.lanvonex.core.R.id.image)

    fun bind(teaserModel: TeaserModel) {
        title.text = teaserModel.title
        imageView.setImageURI(teaserModel.description)
        subtitle.text = teaserModel.subtitle
        // Hidden with GONE when absent, so a missing subtitle leaves no empty gap.
        subtitle.visibility = if (teaserModel.subtitle == null) View.GONE else View.VISIBLE
    }

    /**
     * Nothing is held between binds, so there is nothing to release here.
     */
    override fun unbind() {
    }
}
