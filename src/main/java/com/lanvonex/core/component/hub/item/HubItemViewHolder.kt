package com.lanvonex.core.component.hub.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.hub.recording.options.TeaserCollectionView.TeaserCollectionViewListener
import app.teaser.action.CollectionItemListener
import hub.tracking.api.TrackingFactory

/**
 * Holder of one hub row (carousel, marquee or ad). The adapter sets the hub-wide listeners on bind
 * and clears them when the holder is recycled; unbind releases what bind set up.
 */
abstract class HubItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var style: TrackingFactory? = null
    var adConfig: CollectionItemListener? = null
    var pagerListener: TeaserCollectionViewListener? = null

    val trackingFactory: TrackingFactory?
        get() = style
    val teaserListener: CollectionItemListener?
        get() = adConfig
    val trackingListener: CollectionItemListener?
        get() = adConfig
    val teaserCollectionViewListener: TeaserCollectionViewListener?
        get() = pagerListener

    /** Id of the teaser collection shown, empty when none is bound. */
    open val teaserCollectionId: String
        get() = ""

    /** Id of the row, the key under which the adapter keeps its position. */
    open val id: String
        get() = teaserCollectionId

    /** The first visible teaser position, or the current page where the row pages. */
    open val firstVisiblePosition: Int
        get() = getCurrentPage()

    /** The current page, NO_POSITION for rows that do not page. */
    open fun getCurrentPage(): Int = RecyclerView.NO_POSITION

    abstract fun unbind()
}
