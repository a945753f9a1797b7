/*
 * Fills a series card with the title, a main image loaded from description and a logo loaded from
 * label. A recording-status icon is shown or hidden based on the teaser's recording view state.
 * Clicking the card passes the primary action with the inherited tracking object to the listener.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.SeriesTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.mobile.hub.adapter.ItemWidth
import net.appmodule.osnatelTV.R

class SeriesTeaserViewHolder(
    parent: View,
    teaserWidth: ItemWidth,
    collectionTrackingProvider: TeaserTrackingFactory
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {
    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.itemImageView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)
    private val recordingStatusView: TextView = itemView.findViewById(ViewIds.recordingStatusIcon)

    init {
        // Only MATCH_PARENT overrides the inflated width. Other widths leave the layout's width as
        // it is.
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = MATCH_PARENT
        }
    }

    /**
     * The icon text is set to the same string resource every time, and only its visibility
     * changes. INVISIBLE is used rather than GONE, so the icon keeps its space in the layout.
     */
    private fun setRecordingStatusVisible(visible: Boolean) {
        recordingStatusView.setText(R.string.ic_z_record_series_success)
        recordingStatusView.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * There is no state to release, so the base-class bind() does nothing.
     */
    public override fun bind() = Unit

    fun bind(seriesTeaser: SeriesTeaser) {
        titleView.text = seriesTeaser.title
        imageView.setImageURI(seriesTeaser.description)
        logoView.setImageURI(seriesTeaser.label)
        val recordingViewState = seriesTeaser.recordingViewStateData
        // isWatched alone decides the icon: true shows it, and false leaves it invisible but still
        // taking up space.
        setRecordingStatusVisible(recordingViewState.isWatched)

        itemView.setOnClickListener {
            listener?.onActionWithTracking(seriesTeaser.actionsViewState.primaryAction, trackingObject)
        }
    }
}
