/*
 * Binds a video-on-demand movie teaser onto a marquee card layout, and wires the card and its play
 * button to the tracking listener inherited from TeaserViewHolder. bind is the single entry point:
 * it hands the teaser's fields to small helpers, each of which owns one group of views. A holder
 * is reused across teasers, so most helpers set both the shown and the hidden state of their views
 * on every call, which keeps an earlier teaser's state from lingering. bindRibbon with an
 * unmatched item is the exception.
 */
package com.lanvonex.mobile.content.type

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.base.ViewIds
import app.hub.teaser.model.EmptyItem
import app.hub.teaser.model.HubItem
import app.hub.teaser.model.NoBadge
import app.hub.teaser.model.Ribbon
import app.hub.teaser.model.VodExtraInfo
import app.hub.teaser.model.VodExtraInfo.VodExtraIcon
import app.hub.teaser.model.VodMovieTeaser
import app.teaser.action.PlayVodMovie
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.util.getColorCompat
import hub.tracking.api.TeaserTrackingFactory
import hub.vod.teaser.actions.ActionsViewState
import net.appmodule.osnatelTV.R

class MarqueeVodMovieViewHolder(
        parent: ViewGroup,
        collectionTrackingProvider: TeaserTrackingFactory
) : TeaserViewHolder(parent, R.layout.marquee_vod_item_viewholder, collectionTrackingProvider) {

    private val playButton: TextView = itemView.findViewById(ViewIds.playButton)
    private val posterView: SimpleDraweeView = itemView.findViewById(ViewIds.movieImage)
    private val titleView: TextView = itemView.findViewById(ViewIds.title)
    private val ribbonTextView: TextView = itemView.findViewById(ViewIds.ribbon)
    private val metaView: TextView = itemView.findViewById(ViewIds.movieExtraInfo)
    private val progressBar: ProgressBar = itemView.findViewById(ViewIds.watchedProgress)
    private val extraInfoIcon: AppCompatTextView = itemView.findViewById(ViewIds.movieExtraInfoIcon)
    private val brandLogoView: SimpleDraweeView = itemView.findViewById(ViewIds.brandLogoView)
    private val lockView: FrameLayout = itemView.findViewById(ViewIds.lockView)
    /**
     * Resolved on first use, so the dimension is read only once a highlighted meta line is bound.
     */
    private val paddingPx: Int by lazy { itemView.resources.getDimensionPixelSize(R.dimen.vod_marquee_padding) }

    private fun bindActions(actionsViewState: ActionsViewState) {
        // A tap anywhere on the card sends the secondary action; the play button is the only route
        // to the primary one.
        itemView.setOnClickListener {
            trackingListener?.onActionWithTracking(action = actionsViewState.secondaryAction, trackingObject = trackingObject)
        }
        // Only a PlayVodMovie primary action gets a visible play button; for any other action the
        // button is hidden, though a listener set by an earlier bind stays attached to it.
        when (actionsViewState.primaryAction) {
            is PlayVodMovie -> {
                playButton.setOnClickListener {
                    trackingListener?.onActionWithTracking(
                            action = actionsViewState.primaryAction, trackingObject = trackingObject
                    )
                }
                playButton.visibility = VISIBLE
            }
            else -> playButton.visibility = GONE
        }
    }

    private fun bindRibbon(hubItem: HubItem?) {
        // A null or unmatched item changes neither view, so both keep their last bound state.
        when (hubItem) {
            is NoBadge -> {
                ribbonTextView.visibility = GONE
                lockView.visibility = VISIBLE
            }
            is Ribbon -> {
                ribbonTextView.text = hubItem.text
                ribbonTextView.visibility = VISIBLE
                lockView.visibility = GONE
            }
            is EmptyItem -> {
                ribbonTextView.visibility = GONE
                lockView.visibility = GONE
            }
            else -> {}
        }
    }

    private fun bindBrandLogo(url: String?) {
        // A null or empty URL hides the logo, but any non-null URL is still passed to setImageURI.
        brandLogoView.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        url?.let { brandLogoView.setImageURI(it) }
    }

    /**
     * The suppression covers supportBackgroundTintList, which AppCompat marks as restricted.
     */
    @SuppressLint("RestrictedApi")
    private fun bindMeta(extraInfo: VodExtraInfo?) {
        metaView.text = extraInfo?.text
        // Each branch sets color, typeface, background and padding together, so a recycled view
        // never keeps the highlighted style of a previous teaser.
        if (extraInfo?.isHighlighted == true) {
            metaView.setTextColor(metaView.context.getColorCompat(R.color.nuance20))
            metaView.setTypeface(metaView.typeface, Typeface.BOLD)
            metaView.setBackgroundResource(R.drawable.upcoming_content_background)
            metaView.setPadding(paddingPx, 0, paddingPx, 0)
        } else {
            metaView.setTextColor(metaView.context.getColorCompat(R.color.nuance80))
            // A normal-style face is derived from the current one, so the bold variant left by a
            // highlighted bind is replaced by its normal counterpart.
            metaView.setTypeface(Typeface.create(metaView.typeface, Typeface.NORMAL))
            metaView.setBackgroundResource(0)
            metaView.setPadding(0, 0, 0, 0)
        }
        // The icon shows only when both the extra info and its icon are present; otherwise the run
        // block hides it. INFO and ALERT share a glyph and differ only in tint.
        extraInfo?.icon?.let {
            when (it) {
                VodExtraIcon.PURCHASED -> {
                    extraInfoIcon.setText(R.string.ic_z_success)
                    val bgColor = ContextCompat.getColorStateList(extraInfoIcon.context, R.color.b100)
                    extraInfoIcon.supportBackgroundTintList = bgColor
                    extraInfoIcon.visibility = View.VISIBLE
                }
                VodExtraIcon.INFO -> {
                    extraInfoIcon.setText(R.string.ic_z_info)
                    val bgColor = ContextCompat.getColorStateList(extraInfoIcon.context, R.color.nuance80)
                    extraInfoIcon.supportBackgroundTintList = bgColor
                    extraInfoIcon.visibility = View.VISIBLE
                }
                VodExtraIcon.ALERT -> {
                    extraInfoIcon.setText(R.string.ic_z_info)
                    val bgColor = ContextCompat.getColorStateList(extraInfoIcon.context, R.color.s300)
                    extraInfoIcon.supportBackgroundTintList = bgColor
                    extraInfoIcon.visibility = View.VISIBLE
                }
            }
        } ?: kotlin.run {
            extraInfoIcon.visibility = View.GONE
        }
    }

    private fun bindProgress(progress: Float?) {
        // Progress is a fraction of the bar's max: 0.25 with a max of 100 becomes 25, and toInt
        // truncates, so 0.999 gives 99. A null or exactly zero value hides the bar.
        if (progress == null || progress == 0F) {
            progressBar.visibility = View.GONE
        } else {
            progressBar.progress = (progress * progressBar.max).toInt()
            progressBar.visibility = View.VISIBLE
        }
    }

    fun bind(vodMovieTeaser: VodMovieTeaser) {
        bindActions(vodMovieTeaser.actionsViewState)
        // The teaser's description field is used as the poster's image URI, and its label as the
        // brand logo URL.
        posterView.setImageURI(vodMovieTeaser.description)
        titleView.text = vodMovieTeaser.title
        bindMeta(vodMovieTeaser.extraInfo)
        bindProgress(vodMovieTeaser.progress)
        bindBrandLogo(vodMovieTeaser.label)
        bindRibbon(vodMovieTeaser.badge)
    }

    /**
     * Nothing is released here; the next bind overwrites the views instead.
     */
    override fun unbind() {}
}
