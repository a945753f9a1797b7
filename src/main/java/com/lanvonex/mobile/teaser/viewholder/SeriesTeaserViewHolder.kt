/*
 * Fills a series row with a SeriesTeaser: its title, a main image, a logo and a recording icon
 * text. The main image comes from the description field and the logo from the label field. The
 * icon always holds the same string resource, and only its visibility changes. Tapping the row
 * runs the tracked primary action.
 */
package com.lanvonex.mobile.teaser.viewholder

import android.view.View
import android.widget.TextView
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.SeriesTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import net.appmodule.osnatelTV.R

class SeriesTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TeaserTrackingFactory,
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.itemImageView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)
    private val recordingStatusView: TextView = itemView.findViewById(ViewIds.recordingStatusIcon)

    /**
     * No presenters or listeners are started here, so there is nothing to stop.
     */
    override fun bind() {
    }

    private fun updateRecordingStatus(isRecording: Boolean) {
        recordingStatusView.apply {
            setText(R.string.ic_z_record_series_success)
            // INVISIBLE keeps the icon's space in the layout, so the row layout stays the same
            // whether or not the icon is shown.
            visibility = if (isRecording) View.VISIBLE else View.INVISIBLE
        }
    }

    fun bind(seriesTeaser: SeriesTeaser) {
        titleView.text = seriesTeaser.title
        imageView.setImageURI(seriesTeaser.description)
        logoView.setImageURI(seriesTeaser.label)
        // The isWatched flag from recordingViewStateData decides whether the icon shows.
        updateRecordingStatus(seriesTeaser.recordingViewStateData.isWatched)

        itemView.setOnClickListener {
            listener?.onActionWithTracking(seriesTeaser.actionsViewState.primaryAction, trackingObject)
        }
    }
}
