/*
 * Fills a VOD episode card from a VodEpisodeViewState. bind calls helpers that each set their
 * views' visibility in both branches, so a reused holder shows nothing from a previous episode.
 * The order info text always forwards to onEpisodeInfoClicked. The card itself forwards to
 * onSubscribeClicked only when the episode is purchased or showOnlyOwnedContentWarning is set.
 */
package com.lanvonex.mobile.seasonepisodes

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindView
import com.lanvonex.core.component.hub.vod.presenter.episode.VodEpisodeViewState
import com.lanvonex.core.util.getColorCompat
import net.appmodule.osnatelTV.R

class VodEpisodeViewHolder(parent: ViewGroup) :
    EpisodeViewHolder(parent, R.layout.list_type_vod_series_episode_item) {
    private val titleView: TextView by bindView(R.id.titleTextView)
    private val descriptionView: TextView by bindView(R.id.episodeDescriptionTextView)
    private val imageView: SimpleDraweeView by bindView(R.id.itemImageView)
    private val seasonEpisodeNoView: TextView by bindView(R.id.seasonAndEpisodeNoTextView)
    private val extraInfoIconView: TextView by bindView(R.id.extraInfoIcon)
    private val extraInfoTextView: TextView by bindView(R.id.extraInfoText)
    private val ribbonView: TextView by bindView(R.id.ribbon)
    private val greyOutView: View by bindView(R.id.greyOutView)
    private val buyPriceView: TextView by bindView(R.id.episodeBuyPrice)
    private val orderInfoView: TextView by bindView(R.id.orderInfoTextView)
    private val rootView: CardView by bindView(R.id.root)
    private val progressBarView: ProgressBar by bindView(R.id.progressBarView)
    private val gradientView: View by bindView(R.id.imageGradient)
    private val lockedView: View by bindView(R.id.lockedEpisodeView)

    /**
     * Uses the same two looks as the SVOD card: highlighted gets nuance40 and the highlighted
     * gradient, otherwise the carousel background and the plain gradient.
     */
    private fun applyHighlight(isHighlighted: Boolean) {
        val context = itemView.context

        if (isHighlighted) {
            rootView.setCardBackgroundColor(context.getColorCompat(R.color.nuance40))
            gradientView.setBackgroundResource(R.drawable.teaser_image_linear_gradient_highlighted)
        } else {
            rootView.setCardBackgroundColor(context.getColorCompat(R.color.teaser_carrousel_bg))
            gradientView.setBackgroundResource(R.drawable.teaser_image_linear_gradient)
        }
    }

    private fun bindActions(vodEpisodeViewState: VodEpisodeViewState) {
        // The lock view follows isLocked. The order info text is removed from the layout when
        // showOnlyOwnedContentWarning is true.
        lockedView.isVisible = vodEpisodeViewState.isLocked
        orderInfoView.isGone = vodEpisodeViewState.showOnlyOwnedContentWarning

        // Set on every bind whether or not the text is shown. The holder's listener is looked up
        // only when the text is tapped.
        orderInfoView.setOnClickListener { listener?.onEpisodeInfoClicked(vodEpisodeViewState) }
    }

    /**
     * Null hides the bar but keeps its space. Any other value is scaled by max, so 0.5 with max
     * 100 sets progress 50.
     */
    private fun updateProgress(progress: Float?) {
        if (progress == null) {
            progressBarView.visibility = View.INVISIBLE
        } else {
            progressBarView.progress = (progress * progressBarView.max).toInt()
            progressBarView.visibility = View.VISIBLE
        }
    }

    private fun bindExtraInfo(extraInfo: String?) {
        // A null, empty or whitespace-only price hides the price view. Otherwise the view is shown
        // with the price string as given.
        if (extraInfo.isNullOrBlank()) {
            buyPriceView.visibility = View.GONE
        } else {
            buyPriceView.visibility = View.VISIBLE
            buyPriceView.text = extraInfo
        }
    }

    private fun bindPurchased(vodEpisodeViewState: VodEpisodeViewState) {
        // A purchased episode shows the icon and the purchased string. Otherwise both views are
        // GONE and their text is left as it was.
        if (vodEpisodeViewState.isPurchasedVod) {
            extraInfoIconView.visibility = View.VISIBLE
            extraInfoTextView.visibility = View.VISIBLE
            extraInfoTextView.setText(R.string.purchased)
        } else {
            extraInfoIconView.visibility = View.GONE
            extraInfoTextView.visibility = View.GONE
        }
    }

    private fun bindRental(vodEpisodeViewState: VodEpisodeViewState) {
        // For an upcoming episode the ribbon carries releaseDate and the grey overlay covers the
        // card. Otherwise both are GONE.
        if (vodEpisodeViewState.isUpcomingVodEpisode) {
            ribbonView.visibility = View.VISIBLE
            ribbonView.text = vodEpisodeViewState.releaseDate
            greyOutView.visibility = View.VISIBLE
        } else {
            ribbonView.visibility = View.GONE
            greyOutView.visibility = View.GONE
        }
    }

    fun bind(vodEpisodeViewState: VodEpisodeViewState) {
        titleView.text = vodEpisodeViewState.title
        descriptionView.text = vodEpisodeViewState.description
        seasonEpisodeNoView.text = vodEpisodeViewState.episodeNumberText
        imageView.setImageURI(vodEpisodeViewState.imageUrl)
        bindPurchased(vodEpisodeViewState)
        bindRental(vodEpisodeViewState)
        // The price goes to the buy-price view. The extraInfo views are driven only by
        // bindPurchased.
        bindExtraInfo(vodEpisodeViewState.price)

        updateProgress(vodEpisodeViewState.progressPercent)
        applyHighlight(vodEpisodeViewState.isHighlighted)
        bindActions(vodEpisodeViewState)

        if (vodEpisodeViewState.isPurchasedVod || vodEpisodeViewState.showOnlyOwnedContentWarning) {
            rootView.setOnClickListener {
                listener?.onSubscribeClicked(vodEpisodeViewState)
            }
        } else {
            rootView.setOnClickListener(null)
            // setOnClickListener marks a view clickable even when the listener is null, so
            // clickable is reset here to stop the card taking touches.
            rootView.isClickable = false
        }
    }
}
