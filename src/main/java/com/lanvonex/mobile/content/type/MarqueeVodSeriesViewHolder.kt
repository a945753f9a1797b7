/*
 * Binds a video-on-demand series teaser onto a marquee card: title, key art, season count, an
 * optional ribbon and an optional brand logo. bind sets every view and replaces the card's click
 * listener on each call, so a reused holder takes on the new teaser's action. A tap reports the
 * primary action together with the inherited tracking object.
 */
package com.lanvonex.mobile.content.type

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.hub.teaser.model.VodSeriesTeaser
import com.facebook.drawee.view.SimpleDraweeView
import hub.tracking.api.TeaserTrackingFactory
import net.appmodule.osnatelTV.R

class MarqueeVodSeriesViewHolder(
        parent: ViewGroup,
        collectionTrackingProvider: TeaserTrackingFactory
) : TeaserViewHolder(parent, R.layout.marquee_vod_series_item_viewholder, collectionTrackingProvider) {

    private val brandLogoView: SimpleDraweeView = itemView.findViewById(ViewIds.brandLogo)
    private val titleView: TextView = itemView.findViewById(ViewIds.seriesTitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.seriesImage)
    private val seasonsView: TextView = itemView.findViewById(ViewIds.seasons)
    private val ribbonView: TextView = itemView.findViewById(ViewIds.ribbon)

    private fun bindImage(url: String?) {
        // Fills the brand logo, not the key art; the logo is hidden when the URL is null or empty.
        brandLogoView.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        url?.let { brandLogoView.setImageURI(it) }
    }

    private fun bindRibbon(text: String?) {
        ribbonView.text = text
        // Blank text, such as only spaces, also hides the ribbon, even though the text itself is
        // still assigned.
        ribbonView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun bind(vodSeriesTeaser: VodSeriesTeaser) {
        titleView.text = vodSeriesTeaser.title
        imageView.setImageURI(vodSeriesTeaser.description)
        // The season count is both the plural selector and the format argument, so an index of 3
        // picks the plural form for three and fills in 3.
        seasonsView.text = itemView.resources.getQuantityString(R.plurals.seasons, vodSeriesTeaser.index, vodSeriesTeaser.index)
        bindRibbon(vodSeriesTeaser.subtitle4)
        bindImage(vodSeriesTeaser.label)
        itemView.setOnClickListener {
            trackingListener?.onActionWithTracking(
                    action = vodSeriesTeaser.actionsViewState.primaryAction,
                    trackingObject = trackingObject
            )
        }
    }

    override fun unbind() {}
}
