/*
 * Fills a carousel card for a VOD episode from a VodEpisodeTeaser. bind writes the title and
 * subtitle, then hands the image, progress, ribbon, lock overlay and click listeners to private
 * helpers. Each helper writes its views on every call, so a recycled holder keeps nothing visible
 * from the previous teaser. Width is adjusted once, at construction.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.teaser.action.CollectionItemViewHolder
import app.teaser.action.PlayVodEpisode
import hub.vod.teaser.actions.ActionsViewState
import app.hub.teaser.model.VodContentInfo
import app.hub.teaser.model.VodEpisodeTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindView
import com.lanvonex.mobile.hub.adapter.ItemWidth
import net.appmodule.osnatelTV.R

class VodEpisodeTeaserHolder(
    parent: View,
    teaserWidth: ItemWidth,
    collectionTrackingProvider: TeaserTrackingFactory
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    /**
     * This runs before the view properties below are set up. It needs itemView to already have
     * layout params, or assigning the width fails. Only MATCH_PARENT changes anything; other
     * widths keep the inflated layout's width.
     */
    init {
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private val logoView by bindView<SimpleDraweeView>(R.id.logo)
    private val titleView by bindView<TextView>(R.id.title)
    private val subtitleView by bindView<TextView>(R.id.subtitle)
    private val imageView by bindView<SimpleDraweeView>(R.id.image)
    private val playButton by bindView<TextView>(R.id.playButton)
    private val ribbonView by bindView<TextView>(R.id.ribbon)
    private val progressBar by bindView<ProgressBar>(R.id.progress)
    private val lockView by bindView<FrameLayout>(R.id.lockView)

    fun bind(vodEpisodeTeaser: VodEpisodeTeaser) {
        titleView.text = vodEpisodeTeaser.title
        subtitleView.text = vodEpisodeTeaser.subtitle
        imageView.setImageURI(vodEpisodeTeaser.description)
        setProgress(vodEpisodeTeaser.progress)
        loadImage(vodEpisodeTeaser.label)
        setRibbonText(vodEpisodeTeaser.contentInfo)
        setLockedState(vodEpisodeTeaser.isHighlighted)
        setClickListeners(vodEpisodeTeaser.actionsViewState)
    }

    private fun setClickListeners(actionsViewState: ActionsViewState) {
        // A tap anywhere on the card sends the secondary action with the holder's tracking object.
        // If listener is null, the tap does nothing.
        itemView.setOnClickListener {
            listener?.onActionWithTracking(actionsViewState.secondaryAction, trackingObject)
        }
        // Only a PlayVodEpisode primary action wires the play button. Any other action clears the
        // listener, so a handler left from an earlier teaser cannot fire.
        if (actionsViewState.primaryAction is PlayVodEpisode) {
            playButton.setOnClickListener {
                listener?.onActionWithTracking(actionsViewState.primaryAction, trackingObject)
            }
        } else {
            playButton.setOnClickListener(null)
        }
    }

    private fun setLockedState(isLocked: Boolean) {
        lockView.isVisible = !isLocked
        playButton.isVisible = isLocked
    }

    private fun loadImage(imageUrl: String?) {
        logoView.setImageURI(imageUrl)
    }

    private fun setProgress(percent: Float?) {
        // A null value hides the bar and leaves its old progress untouched. Otherwise the value is
        // scaled by the bar's max and truncated, e.g. 0.257 with max 100 gives 25.
        if (percent == null) {
            progressBar.isVisible = false
        } else {
            progressBar.progress = (percent * progressBar.max).toInt()
            progressBar.isVisible = true
        }
    }
    private fun setRibbonText(contentInfo: VodContentInfo?) {
        // Text and visibility both follow contentInfo, so null clears the text and hides the
        // ribbon.
        ribbonView.text = contentInfo?.text
        ribbonView.isVisible = contentInfo != null
    }

    /**
     * The no-argument bind does nothing here; content arrives only through the typed overload
     * above.
     */
    override fun bind() {}
}
