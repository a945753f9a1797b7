/*
 * Binds an AvodTeaser to a carousel card with a title, a subtitle, a duration in minutes, a logo,
 * an action badge, a more-info link, a lower-card background and a live thumbnail.
 * bind(avodTeaser) fills the views and starts the live-thumb presenter, while the no-argument
 * bind() only stops it, so the two calls mark the span in which the presenter runs. Clicks go to
 * the inherited listener: the whole card sends the primary action, the lower card container sends
 * the secondary action, and the more-info view sends the teaser itself.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import hub.vod.teaser.actions.ActionsViewState
import app.hub.teaser.model.AvodTeaser
import app.teaser.action.CollectionItemViewHolder
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.mobile.hub.adapter.ItemWidth
import net.appmodule.osnatelTV.R

class AvodTeaserViewHolder(
    parent: View,
    teaserWidth: ItemWidth,
    collectionTrackingProvider: TeaserTrackingFactory,
    private val dateFormatHelper: ProgramDateFormatter
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)
    private val durationView: TextView = itemView.findViewById(ViewIds.itemDurationTextView)
    private val lowerCardContainer: ViewGroup = itemView.findViewById<ConstraintLayout>(ViewIds.itemLowerCardContainer)
    private val liveThumbView: LiveThumbImageView = itemView.findViewById(ViewIds.itemLiveThumbImageView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)
    private val playButtonView: TextView = itemView.findViewById(ViewIds.itemPlayButtonTextView)
    private val moreInfoView: TextView = itemView.findViewById(ViewIds.moreInfoTextView)

    /**
     * Only MATCH_PARENT changes the width, and any other ItemWidth keeps the width from the
     * layout. The item view must already carry layout params.
     */
    init {
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = MATCH_PARENT
        }
    }

    override fun bind() {
        liveThumbView.stopPresenter()
    }

    fun bind(avodTeaser: AvodTeaser) {
        titleView.text = avodTeaser.title
        subtitleView.text = avodTeaser.subtitle
        // Seconds are divided by 60 so the formatter receives minutes; for example, 5400 seconds
        // passes 90.
        durationView.text = dateFormatHelper.formatShortDuration(avodTeaser.avodVideo.durationInSec / SECONDS_PER_MINUTE)

        bindMoreInfo(avodTeaser)
        bindBackground(avodTeaser)
        bindLiveThumb(avodTeaser)

        logoView.setImageURI(avodTeaser.logoUrl)
        bindBadge(avodTeaser.actionsViewState)
        bindClickListeners(avodTeaser)
    }

    private fun bindBadge(actionsViewState: ActionsViewState) {
        // With no action icon, the badge is hidden.
        val actionIcon = actionsViewState.actionIcon ?: run {
            playButtonView.visibility = GONE
            return
        }

        playButtonView.setText(actionIcon)

        // A highlighted badge gets the plain oval background with t100 text, and any other badge
        // gets the s100 oval with white text.
        if (actionsViewState.actionIconHighlighted) {
            playButtonView.setBackgroundResource(R.drawable.button_oval_background)
            playButtonView.setTextColor(playButtonView.context.getColorCompat(R.color.t100))
        } else {
            playButtonView.setBackgroundResource(R.drawable.button_oval_s100_background)
            playButtonView.setTextColor(playButtonView.context.getColorCompat(R.color.white))
        }
        // The badge is made visible last because an earlier bind with no icon may have left the
        // view GONE.
        playButtonView.visibility = VISIBLE
    }

    private fun bindBackground(avodTeaser: AvodTeaser) {
        // A null rank leaves the container's background as it was, including a background set by a
        // previous bind.
        val rank = avodTeaser.rank ?: return
        lowerCardContainer.setBackgroundResource(rank)
    }

    private fun bindLiveThumb(avodTeaser: AvodTeaser) {
        liveThumbView.liveThumbImageViewPresenter.setFallbackImageUrl(avodTeaser.description)
        liveThumbView.startPresenter()
    }

    private fun bindMoreInfo(avodTeaser: AvodTeaser) {
        moreInfoView.visibility = VISIBLE
        moreInfoView.setOnClickListener {
            listener?.onItemAction(avodTeaser)
        }
    }

    private fun bindClickListeners(avodTeaser: AvodTeaser) {
        // The listeners are replaced on every bind, so each click uses the teaser bound last. With
        // no listener set, clicks do nothing.
        itemView.setOnClickListener {
            listener?.onActionWithTracking(avodTeaser.actionsViewState.primaryAction, trackingObject)
        }
        // The lower container has its own listener, so taps there send the secondary action rather
        // than the card's primary one.
        lowerCardContainer.setOnClickListener {
            listener?.onActionWithTracking(avodTeaser.actionsViewState.secondaryAction, trackingObject)
        }
    }

    companion object {
        private const val SECONDS_PER_MINUTE = 60
    }
}
