/*
 * Fills a collection row with an EditorialPageTeaser: its title, its subtitle and a thumbnail
 * whose presenter starts during binding. The no-argument bind() only stops that presenter. Tapping
 * the row runs the primary action with tracking. The more-info view instead calls
 * listener.onLaunchExternalApp with the teaser. The selection overlay and the progress bar are
 * always hidden.
 */
package com.lanvonex.mobile.teaser.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.EditorialPageTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveThumbImageView

class EditorialTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TeaserTrackingFactory,
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val subTitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)
    private val thumbView: LiveThumbImageView = itemView.findViewById(ViewIds.itemLiveThumbImageView)
    private val selectedOverlay: FrameLayout = itemView.findViewById(ViewIds.selectedOverlay)
    private val progressBarView: LiveProgressBarView = itemView.findViewById(ViewIds.itemLiveProgressBarView)
    private val moreInfoView: TextView = itemView.findViewById(ViewIds.itemMoreInfo)

    override fun bind() {
        thumbView.stopPresenter()
    }

    fun bind(editorialTeaser: EditorialPageTeaser) {
        titleView.text = editorialTeaser.title
        subTitleView.text = editorialTeaser.subtitle

        // The thumbnail is bound before any visibility or listener changes.
        bindThumb(editorialTeaser)

        selectedOverlay.visibility = View.GONE
        progressBarView.visibility = View.GONE

        itemView.setOnClickListener {
            listener?.onActionWithTracking(editorialTeaser.actionsViewState.primaryAction, trackingObject)
        }

        moreInfoView.apply {
            visibility = View.VISIBLE
            // This differs from the AVOD row, whose more-info view calls onItemAction.
            setOnClickListener { listener?.onLaunchExternalApp(editorialTeaser) }
        }
    }

    private fun bindThumb(teaser: EditorialPageTeaser) {
        // The description field supplies the fallback image URL.
        thumbView.liveThumbImageViewPresenter.setFallbackImageUrl(teaser.description)
        thumbView.startPresenter()
    }
}
