/*
 * Fills a subscribable episode card from a SubscribableEpisodeViewState. bind rewrites every view
 * on each call, so a reused holder keeps nothing from its previous episode. A tap on the card
 * reaches onSubscribeClicked only while the episode is watchable via subscription. Otherwise the
 * card is greyed out, shows the lock view and has no click listener.
 */
package com.lanvonex.mobile.seasonepisodes

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import app.hub.teaser.model.VodContentInfo
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindView
import com.lanvonex.core.component.hub.vod.presenter.episode.SubscribableEpisodeViewState
import com.lanvonex.core.util.getColorCompat
import net.appmodule.osnatelTV.R

class SvodEpisodeViewHolder(parent: ViewGroup) :
    EpisodeViewHolder(parent, R.layout.list_type_svod_series_episode_item) {
    private val subscriptionInfoView: TextView by bindView(R.id.episodeSubscriptionInfoTextView)
    private val descriptionView: TextView by bindView(R.id.episodeDescriptionTextView)
    private val imageView: SimpleDraweeView by bindView(R.id.itemImageView)
    private val seasonEpisodeNoView: TextView by bindView(R.id.seasonAndEpisodeNoTextView)
    private val greyOutView: View by bindView(R.id.greyOutView)
    private val rootView: CardView by bindView(R.id.root)
    private val lockedView: View by bindView(R.id.lockedEpisodeView)
    private val progressBarView: ProgressBar by bindView(R.id.progressBarView)
    private val gradientView: View by bindView(R.id.imageGradient)
    private val ribbonView: TextView by bindView(R.id.ribbon)

    /**
     * Highlighted cards get the nuance40 background and the highlighted gradient. Both branches
     * set both values, so a recycled card never keeps the other look.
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

    /**
     * Null hides the bar but keeps its space (INVISIBLE). Any other value is scaled by the bar's
     * max: 0.25 with max 100 gives progress 25, and 1.0 fills the bar.
     */
    private fun updateProgress(progress: Float?) {
        if (progress == null) {
            progressBarView.visibility = View.INVISIBLE
        } else {
            progressBarView.progress = (progress * progressBarView.max).toInt()
            progressBarView.visibility = View.VISIBLE
        }
    }

    /**
     * The ribbon's text and visibility both follow vodContentInfo. Null clears the text and
     * removes the ribbon from the layout.
     */
    private fun bindRibbon(vodContentInfo: VodContentInfo?) {
        ribbonView.text = vodContentInfo?.text
        ribbonView.isGone = vodContentInfo == null
    }

    fun bind(vodEpisodeViewState: SubscribableEpisodeViewState) {
        descriptionView.text = vodEpisodeViewState.description
        seasonEpisodeNoView.text = vodEpisodeViewState.episodeNumberText
        imageView.setImageURI(vodEpisodeViewState.imageUrl)
        subscriptionInfoView.text = vodEpisodeViewState.title

        updateProgress(vodEpisodeViewState.progressPercent)
        applyHighlight(vodEpisodeViewState.isHighlighted)
        bindRibbon(vodEpisodeViewState.vodContentInfo)

        // The click lambda reads the holder's listener when tapped, not when bound, so it always
        // uses the latest listener the adapter set.
        if (vodEpisodeViewState.isWatchableViaSubscription) {
            greyOutView.visibility = View.INVISIBLE
            lockedView.isGone = true

            rootView.setOnClickListener {
                listener?.onSubscribeClicked(vodEpisodeViewState)
            }
        } else {
            lockedView.visibility = View.VISIBLE
            greyOutView.visibility = View.VISIBLE
            rootView.setOnClickListener(null)
        }
    }
}
