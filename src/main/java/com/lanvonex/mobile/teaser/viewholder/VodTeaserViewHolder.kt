/*
 * Fills a row from any TeaserModel, setting only its title, its subtitle and a thumbnail whose
 * presenter starts during binding. The no-argument bind() stops that presenter. The selection
 * overlay, the progress bar and the more-info view are hidden on every bind. No click handler is
 * assigned here.
 */
package com.lanvonex.mobile.teaser.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.TeaserModel
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveThumbImageView

class VodTeaserViewHolder(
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

    fun bind(teaser: TeaserModel) {
        titleView.text = teaser.title
        subTitleView.text = teaser.subtitle

        // The thumbnail presenter is started before the extra views are hidden.
        bindThumb(teaser)

        selectedOverlay.visibility = View.GONE
        progressBarView.visibility = View.GONE
        // Unlike the AVOD and editorial rows, this row also hides more-info.
        moreInfoView.visibility = View.GONE
    }

    private fun bindThumb(teaser: TeaserModel) {
        // The teaser's description field supplies the fallback image URL.
        thumbView.liveThumbImageViewPresenter.setFallbackImageUrl(teaser.description)
        thumbView.startPresenter()
    }
}
