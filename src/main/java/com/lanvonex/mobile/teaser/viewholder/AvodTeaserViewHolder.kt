/*
 * Fills a collection row with an AvodTeaser: its title, its subtitle, a duration text in minutes
 * and a thumbnail whose presenter is started. The no-argument bind() only stops that thumbnail
 * presenter, and bind(AvodTeaser) starts it again through bindThumb. Tapping the row sends the
 * teaser's primary action, together with the holder's trackingObject, to the listener. The
 * more-info view is always shown and passes the whole teaser to listener.onItemAction. The
 * selection overlay and the progress bar are hidden on every bind.
 */
package com.lanvonex.mobile.teaser.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.AvodTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView

class AvodTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TeaserTrackingFactory,
    private val dateFormatHelper: ProgramDateFormatter
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val subTitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)
    private val durationView: LiveProgressTimeTextView = itemView.findViewById(ViewIds.itemLiveProgressTimeTextView)
    private val moreInfoView: TextView = itemView.findViewById(ViewIds.itemMoreInfo)
    private val selectedOverlay: FrameLayout = itemView.findViewById(ViewIds.selectedOverlay)
    private val progressBarView: LiveProgressBarView = itemView.findViewById(ViewIds.itemLiveProgressBarView)
    private val thumbView: LiveThumbImageView = itemView.findViewById(ViewIds.itemLiveThumbImageView)

    override fun bind() {
        thumbView.stopPresenter()
    }

    fun bind(avodTeaser: AvodTeaser) {
        titleView.text = avodTeaser.title
        subTitleView.text = avodTeaser.subtitle

        // duration in minutes
        val duration = avodTeaser.avodVideo.durationInSec / 60
        // Integer division drops the seconds, so 3599 s gives 59 and 59 s gives 0 before
        // formatting.
        durationView.text = dateFormatHelper.formatShortDuration(duration)

        itemView.setOnClickListener {
            // With no listener set, the safe call makes the tap do nothing.
            listener?.onActionWithTracking(avodTeaser.actionsViewState.primaryAction, trackingObject)
        }

        bindMoreInfo(avodTeaser)
        bindThumb(avodTeaser)

        // These two views are never shown for AVOD rows.
        selectedOverlay.visibility = View.GONE
        progressBarView.visibility = View.GONE
    }

    private fun bindMoreInfo(avodTeaser: AvodTeaser) {
        moreInfoView.apply {
            visibility = View.VISIBLE
            setOnClickListener { listener?.onItemAction(avodTeaser) }
        }
    }

    private fun bindThumb(avodTeaser: AvodTeaser) {
        // The teaser's description field supplies the fallback image URL before the presenter
        // starts.
        thumbView.liveThumbImageViewPresenter.setFallbackImageUrl(avodTeaser.description)
        thumbView.startPresenter()
    }
}
