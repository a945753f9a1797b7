/*
 * Base for every marquee card. It inflates the card layout, holds the click listener the adapter
 * assigns, and builds tracking objects from the holder's adapter position through the injected
 * factory.
 */
package com.lanvonex.mobile.content.type

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.teaser.action.CollectionItemListener
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.core.tracking.Tracking

abstract class TeaserViewHolder(
    itemView: View,
    private val collectionTrackingProvider: TeaserTrackingFactory
) : RecyclerView.ViewHolder(itemView) {
    var trackingListener: CollectionItemListener? = null

    /**
     * Inflates without attaching, since RecyclerView adds the item view itself.
     */
    constructor(parent: ViewGroup, @LayoutRes layoutRes: Int, collectionTrackingProvider: TeaserTrackingFactory) : this(
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false),
        collectionTrackingProvider
    )

    val trackingObject: Tracking.TrackingObject get() {
        // Recomputed on every read, so a click reports the holder's position at click time.
        return collectionTrackingProvider.createTrackingObject(adapterPosition)
    }

    abstract fun unbind()
}
