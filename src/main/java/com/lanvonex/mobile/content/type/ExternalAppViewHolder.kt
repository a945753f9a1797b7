/*
 * Renders an external-app teaser as title, subtitle and image in the shared marquee external
 * layout, and forwards a card tap to the tracking listener.
 */
package com.lanvonex.mobile.content.type

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hub.teaser.model.ExternalAppTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import net.appmodule.osnatelTV.R

class ExternalAppViewHolder(parent: ViewGroup, collectionTrackingProvider: TeaserTrackingFactory) : TeaserViewHolder(parent, R.layout.marquee_external_view_holder, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(R.id.title)

    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)

    private val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)

    private val actionView: TextView = itemView.findViewById(R.id.callToAction)


    override fun unbind() {
    }

    fun bind(externalAppTeaser: ExternalAppTeaser) {
        titleView.text = externalAppTeaser.title
        subtitleView.text = externalAppTeaser.subtitle

        imageView.setImageURI(externalAppTeaser.description)
        // The shared layout's call-to-action view is always hidden for app teasers.
        actionView.visibility = View.GONE

        // Replaced on each bind so a reused holder fires the current teaser's primary action; with
        // no listener attached, the tap does nothing.
        itemView.setOnClickListener({ trackingListener?.onActionWithTracking(externalAppTeaser.actionsViewState.primaryAction, trackingObject) })
    }
}
