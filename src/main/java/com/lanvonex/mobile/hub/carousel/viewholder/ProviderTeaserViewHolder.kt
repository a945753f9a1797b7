/*
 * Fills a provider card. The teaser's logoInfo becomes the title text, and its label URL feeds
 * both the logo and a blurred background. A click on the card container passes the primary action
 * and the inherited tracking object to the listener.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.ProviderTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.util.setImage

class ProviderTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TeaserTrackingFactory
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {
    private val titleView: TextView = itemView.findViewById(ViewIds.label)
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.logo)
    private val backgroundView: SimpleDraweeView = itemView.findViewById(ViewIds.backgroundView)
    private val containerView: View = itemView.findViewById<CardView>(ViewIds.container)

    /**
     * One URL is loaded twice: once as it is into the logo, and once through setImage with blur
     * strength LOGO_BACKGROUND_BLUR (15) into the background.
     */
    private fun loadBackground(imageUrl: String?) {
        logoView.setImageURI(imageUrl)
        backgroundView.setImage(imageUrl, LOGO_BACKGROUND_BLUR)
    }

    /**
     * Nothing to reset, because all content is set in bind(providerTeaser).
     */
    public override fun bind() {
    }

    fun bind(providerTeaser: ProviderTeaser) {
        titleView.text = providerTeaser.logoInfo
        loadBackground(providerTeaser.label)

        // Only the container view gets the click handler, not the whole itemView.
        containerView.setOnClickListener {
            listener?.onActionWithTracking(providerTeaser.actionsViewState.primaryAction, trackingObject)
        }
    }

    companion object {

        private const val LOGO_BACKGROUND_BLUR = 15
    }
}
