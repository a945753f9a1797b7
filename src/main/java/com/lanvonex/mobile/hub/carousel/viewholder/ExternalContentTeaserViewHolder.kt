/*
 * Fills a carousel card from an external-content teaser: it sets the title, subtitle and
 * call-to-action text, loads the logo from the teaser's label and loads the main image from its
 * description. A click anywhere on the card passes the primary action and the inherited tracking
 * object to the inherited listener.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.ExternalContentTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.stetho.R
import com.lanvonex.mobile.hub.adapter.ItemWidth

class ExternalContentTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TeaserTrackingFactory,
    teaserWidth: ItemWidth = ItemWidth.DEFAULT
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(net.appmodule.osnatelTV.R.id.subtitle)
    private val callToActionView: TextView = itemView.findViewById(net.appmodule.osnatelTV.R.id.callToAction)
    private val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)
    private val logoView: SimpleDraweeView = itemView.findViewById(net.appmodule.osnatelTV.R.id.logo)

    init {
        // Only MATCH_PARENT changes the width. Any other ItemWidth keeps the width that the
        // inflated layout already has.
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = MATCH_PARENT
        }
    }

    /**
     * The base-class bind() has nothing to set up or release here, because all content is applied
     * in bind(externalContentTeaser).
     */
    public override fun bind() = Unit

    fun bind(externalContentTeaser: ExternalContentTeaser) {
        titleView.text = externalContentTeaser.title
        subtitleView.text = externalContentTeaser.subtitle
        callToActionView.text = externalContentTeaser.callToAction
        logoView.setImageURI(externalContentTeaser.label)
        imageView.setImageURI(externalContentTeaser.description)

        // The listener is read when the click happens, so a listener set after binding still
        // receives it. Each bind replaces the card's previous click handler.
        itemView.setOnClickListener {
            listener?.onActionWithTracking(externalContentTeaser.actionsViewState.primaryAction, trackingObject)
        }
    }
}
