/*
 * Fills a carousel card for a VOD movie from a VodMovieTeaser. bind sets click actions first, then
 * the title, a poster whose layout depends on the image style, a badge-driven ribbon or lock
 * overlay, a styled extra-info line with an optional icon, watch progress and a brand logo. Child
 * views are looked up once, in the constructor. Each helper resets the styling it changes in one
 * case inside its other cases, so recycled holders do not keep stale colours, padding or
 * constraints.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.teaser.action.PlayVodMovie
import hub.vod.teaser.actions.ActionsViewState
import app.hub.teaser.model.EmptyItem
import app.hub.teaser.model.HubItem
import app.hub.teaser.model.NoBadge
import app.hub.teaser.model.Ribbon
import app.hub.teaser.model.VodExtraInfo
import app.hub.teaser.model.VodMovieTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.mobile.hub.adapter.ItemWidth
import net.appmodule.osnatelTV.R

class VodMovieTeaserHolder(
    parent: View,
    teaserWidth: ItemWidth,
    collectionTrackingProvider: TeaserTrackingFactory
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    /**
     * This runs before the findViewById fields below are initialised. It requires itemView to
     * already have layout params. Only MATCH_PARENT overrides the inflated width.
     */
    init {
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private val brandLogo: SimpleDraweeView = itemView.findViewById(ViewIds.brandLogo)
    private val titleView: TextView = itemView.findViewById(ViewIds.movieTitle)
    private val posterView: SimpleDraweeView = itemView.findViewById(ViewIds.moviePoster)
    private val playButton: TextView = itemView.findViewById(ViewIds.playButton)
    private val extraInfoText: TextView = itemView.findViewById(ViewIds.movieExtraInfoText)
    private val extraInfoIcon: AppCompatTextView = itemView.findViewById(ViewIds.movieExtraInfoIcon)
    private val ribbonView: TextView = itemView.findViewById(ViewIds.ribbon)
    private val progressBar: ProgressBar = itemView.findViewById(ViewIds.watchedProgress)
    private val rootLayout: ConstraintLayout = itemView.findViewById(ViewIds.rootLayout)
    private val lockView: FrameLayout = itemView.findViewById(ViewIds.lockView)
    /**
     * This is resolved lazily, on the first highlighted extra-info bind, because only that branch
     * reads it.
     */
    private val padding: Int by lazy { itemView.resources.getDimensionPixelSize(R.dimen.vod_teaser_padding) }

    fun bind(vodMovieTeaser: VodMovieTeaser) {
        bindClickActions(vodMovieTeaser.actionsViewState)
        titleView.text = vodMovieTeaser.title
        setPosterImage(vodMovieTeaser.imageUrl, vodMovieTeaser.rating, vodMovieTeaser.vodMovie.imageStyle)
        setAccessState(vodMovieTeaser.badge)
        setExtraInfo(vodMovieTeaser.extraInfo)
        setWatchProgress(vodMovieTeaser.progress)
        setBrandLogo(vodMovieTeaser.label)
    }

    private fun setBrandLogo(brandLogoId: String?) {
        // The logo is hidden for null or empty ids. A null id skips setImageURI, so the hidden
        // view keeps whatever image it last had.
        brandLogo.isVisible = !brandLogoId.isNullOrEmpty()
        brandLogoId?.let {
            brandLogo.setImageURI(it)
        }
    }

    private fun bindClickActions(actionsViewState: ActionsViewState) {
        // A card tap always sends the secondary action. A null listener makes the tap a no-op.
        itemView.setOnClickListener {
            listener?.onActionWithTracking(actionsViewState.secondaryAction, trackingObject)
        }
        // The play button is shown only for a PlayVodMovie primary action, and its click sends
        // that action with the tracking object.
        if (actionsViewState.primaryAction is PlayVodMovie) {
            playButton.setOnClickListener {
                listener?.onActionWithTracking(actionsViewState.primaryAction, trackingObject)
            }
            playButton.isVisible = true
        } else {
            playButton.isVisible = false
        }
    }

    private fun setAccessState(hubItem: HubItem) {
        // Each branch sets both the ribbon and the lock overlay, so switching badge type between
        // binds leaves no overlay from the previous item. For a Ribbon, its text is copied before
        // the ribbon is shown.
        when (hubItem) {
            is NoBadge -> {
                lockView.isVisible = true
                ribbonView.isVisible = false
            }
            is Ribbon -> {
                ribbonView.text = hubItem.text
                ribbonView.isVisible = true
                lockView.isVisible = false
            }
            is EmptyItem -> {
                ribbonView.isVisible = false
                lockView.isVisible = false
            }
        }
    }

    private fun setExtraInfo(extraInfo: VodExtraInfo?) {
        // A null extraInfo clears the text. It still falls into the non-highlighted branch, which
        // restores the default colour, normal typeface, no background and zero padding.
        extraInfoText.text = extraInfo?.text
        if (extraInfo?.isHighlighted == true) {
            extraInfoText.setTextColor(extraInfoText.context.getColorCompat(R.color.nuance20))
            extraInfoText.setTypeface(extraInfoText.typeface, Typeface.BOLD)
            extraInfoText.setBackgroundResource(R.drawable.upcoming_content_background)
            extraInfoText.setPadding(padding, 0, padding, 0)
        } else {
            extraInfoText.setTextColor(extraInfoText.context.getColorCompat(R.color.nuance80))
            extraInfoText.setTypeface(Typeface.create(extraInfoText.typeface, Typeface.NORMAL))
            extraInfoText.setBackgroundResource(0)
            extraInfoText.setPadding(0, 0, 0, 0)
        }
        // The let block evaluates to Unit, never null, so the run fallback fires only when
        // extraInfo or its icon is null, and then hides the icon. INFO and ALERT use the same
        // glyph and differ only in tint.
        extraInfo?.icon?.let {
            when (it) {
                VodExtraInfo.VodExtraIcon.PURCHASED -> {
                    extraInfoIcon.setText(R.string.ic_z_success)
                    extraInfoIcon.supportBackgroundTintList =
                        ContextCompat.getColorStateList(extraInfoIcon.context, R.color.b100)
                    extraInfoIcon.isVisible = true
                }
                VodExtraInfo.VodExtraIcon.INFO -> {
                    extraInfoIcon.setText(R.string.ic_z_info)
                    extraInfoIcon.supportBackgroundTintList =
                        ContextCompat.getColorStateList(extraInfoIcon.context, R.color.nuance80)
                    extraInfoIcon.isVisible = true
                }
                VodExtraInfo.VodExtraIcon.ALERT -> {
                    extraInfoIcon.setText(R.string.ic_z_info)
                    extraInfoIcon.supportBackgroundTintList =
                        ContextCompat.getColorStateList(extraInfoIcon.context, R.color.s300)
                    extraInfoIcon.isVisible = true
                }
            }
        } ?: run { extraInfoIcon.isVisible = false }
    }

    /**
     * The current constraints are cloned from rootLayout, two connections are rewired, and the set
     * is applied back. Both branches rewire the same two connections, so rebinding with a
     * different style fully replaces the previous arrangement.
     */
    private fun setPosterImage(landscapePosterUrl: String?, portraitPosterUrl: String?, imageStyle: ImageStyle?) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootLayout)
        // Only LANDSCAPE takes this branch. A null style, or any other style, gets the portrait
        // layout and the second URL.
        if (imageStyle == ImageStyle.LANDSCAPE) {
            constraintSet.connect(
                R.id.moviePoster,
                ConstraintSet.BOTTOM,
                R.id.landscapeGradientBottom,
                ConstraintSet.TOP
            )
            constraintSet.connect(R.id.gradient, ConstraintSet.TOP, R.id.landscapeGradientTop, ConstraintSet.BOTTOM)
            posterView.setImageURI(landscapePosterUrl)
        } else {
            constraintSet.connect(
                R.id.moviePoster,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(R.id.gradient, ConstraintSet.TOP, R.id.portraitGradientTop, ConstraintSet.BOTTOM)
            posterView.setImageURI(portraitPosterUrl)
        }
        // Nothing changes on screen until this call, which replaces rootLayout's constraints with
        // the modified set.
        constraintSet.applyTo(rootLayout)
    }

    private fun setWatchProgress(percent: Float?) {
        // A null value hides the bar. Otherwise the value is multiplied by max and truncated, e.g.
        // 0.5 with max 100 gives 50.
        if (percent == null) {
            progressBar.isVisible = false
        } else {
            progressBar.progress = (percent * progressBar.max).toInt()
            progressBar.isVisible = true
        }
    }

    /**
     * The no-argument bind is a no-op; the typed overload does all the work.
     */
    override fun bind() {}
}
