/*
 * Renders an external-content teaser in the shared marquee external layout as title, subtitle,
 * image, a logo and an optional call-to-action label. Each bind overwrites every view and the
 * card's click listener, which forwards the primary action to the tracking listener.
 */
package com.lanvonex.mobile.content.type

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hub.teaser.model.ExternalContentTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import net.appmodule.osnatelTV.R

class ExternalContentViewHolder(parent: ViewGroup, collectionTrackingProvider: TeaserTrackingFactory) : TeaserViewHolder(parent, R.layout.marquee_external_view_holder, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(R.id.title)

    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)

    private val actionView: TextView = itemView.findViewById(R.id.callToAction)

    private val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)

    private val logoView: SimpleDraweeView = itemView.findViewById(R.id.logo)

    /**
     * There are no presenters or listeners to release; the next bind replaces the click listener.
     */
    override fun unbind() {
    }

    fun bind(externalContentTeaser: ExternalContentTeaser) {
        titleView.text = externalContentTeaser.title
        subtitleView.text = externalContentTeaser.subtitle

        // Hidden for null or empty text; text made only of spaces still shows the label.
        actionView.visibility = if (externalContentTeaser.callToAction.isNullOrEmpty()) View.GONE else View.VISIBLE
        actionView.text = externalContentTeaser.callToAction

        imageView.setImageURI(externalContentTeaser.description)
        // The logo image is loaded from the teaser's label value.
        logoView.setImageURI(externalContentTeaser.label)

        itemView.setOnClickListener { trackingListener?.onActionWithTracking(externalContentTeaser.actionsViewState.primaryAction, trackingObject) }
    }

}
