/*
 * Binds an ExternalAppTeaser to a card with a title, a subtitle and an image, where the image URI
 * is taken from the teaser's description. A card click passes the primary action and the tracking
 * object to the listener, and each bind replaces the listener left by the previous one.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import app.hub.teaser.model.ExternalAppTeaser
import app.teaser.action.CollectionItemViewHolder
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.stetho.R
import com.lanvonex.mobile.hub.adapter.ItemWidth

/**
 * teaserWidth comes last and defaults to DEFAULT, so callers may omit it and keep the layout's own
 * width.
 */
class ExternalAppViewHolder(
    parent: View,
    collectionTrackingProvider: TeaserTrackingFactory,
    teaserWidth: ItemWidth = ItemWidth.DEFAULT
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    /**
     * The title and the image are found through the imported R class, and the subtitle through the
     * app module's R.
     */
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(net.appmodule.osnatelTV.R.id.subtitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)

    init {
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = MATCH_PARENT
        }
    }

    override fun bind() = Unit

    fun bind(externalAppTeaser: ExternalAppTeaser) {
        titleView.text = externalAppTeaser.title
        subtitleView.text = externalAppTeaser.subtitle
        imageView.setImageURI(externalAppTeaser.description)
        itemView.setOnClickListener {
            listener?.onActionWithTracking(externalAppTeaser.actionsViewState.primaryAction, trackingObject)
        }
    }
}
