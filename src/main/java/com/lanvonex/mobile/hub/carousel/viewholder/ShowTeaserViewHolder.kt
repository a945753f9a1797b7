/*
 * Shows a TeaserModel as a card with a title, a subtitle, a logo loaded from the label, a
 * lower-card background from the rank and a live thumbnail whose fallback image is the
 * description. bind(teaserModel) sets the content and starts the live-thumb presenter, and the
 * no-argument bind() stops it again. Unlike the AVOD card, this holder attaches no click listeners
 * of its own.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import app.hub.teaser.model.TeaserModel
import app.teaser.action.CollectionItemViewHolder
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.mobile.hub.adapter.ItemWidth

class ShowTeaserViewHolder(
    parent: View,
    teaserWidth: ItemWidth,
    collectionTrackingProvider: TeaserTrackingFactory
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)
    private val lowerCardContainer: ViewGroup = itemView.findViewById<ConstraintLayout>(ViewIds.itemLowerCardContainer)
    private val liveThumbView: LiveThumbImageView = itemView.findViewById(ViewIds.itemLiveThumbImageView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)

    init {
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = MATCH_PARENT
        }
    }

    /**
     * Stops only the presenter; the text and images stay as they were last bound.
     */
    override fun bind() {
        liveThumbView.stopPresenter()
    }

    fun bind(teaserModel: TeaserModel) {
        titleView.text = teaserModel.title
        subtitleView.text = teaserModel.subtitle

        logoView.setImageURI(teaserModel.label)

        bindBackground(teaserModel)
        bindLiveThumb(teaserModel)
    }

    /**
     * When rank is null the background is left untouched, so a value from an earlier bind can
     * remain.
     */
    private fun bindBackground(teaserModel: TeaserModel) {
        val rank = teaserModel.rank ?: return
        lowerCardContainer.setBackgroundResource(rank)
    }

    private fun bindLiveThumb(teaserModel: TeaserModel) {
        liveThumbView.liveThumbImageViewPresenter.setFallbackImageUrl(teaserModel.description)
        liveThumbView.startPresenter()
    }
}
