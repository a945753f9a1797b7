/*
 * Renders a VOD episode teaser card with image, title, subtitle, lock overlay, play button,
 * progress bar, logo and ribbon label, all resolved through bindView delegates. bind hands each
 * concern to a setter that fixes both content and visibility, so every view's visibility is reset
 * when the holder is reused. The card tap sends the secondary action. The play button is wired to
 * the primary action only when that action is episode playback.
 */
package com.lanvonex.mobile.content.type

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.teaser.action.PlayVodEpisode
import hub.vod.teaser.actions.ActionsViewState
import app.hub.teaser.model.VodContentInfo
import app.hub.teaser.model.VodEpisodeTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindView
import net.appmodule.osnatelTV.R

class VodEpisodeViewHolder(parent: ViewGroup, collectionTrackingProvider: TeaserTrackingFactory) : TeaserViewHolder(parent, R.layout.marquee_vod_episode_viewholder, collectionTrackingProvider) {

    private val playButton by bindView<TextView>(R.id.playButton)

    private val imageView by bindView<SimpleDraweeView>(R.id.image)

    private val titleView by bindView<TextView>(R.id.title)

    private val subtitleView by bindView<TextView>(R.id.subtitle)

    private val ribbonView by bindView<TextView>(R.id.ribbon)

    private val progressView by bindView<ProgressBar>(R.id.progress)

    private val logoView by bindView<SimpleDraweeView>(R.id.logo)

    private val lockView by bindView<View>(R.id.lockView)

    override fun unbind() {}

    fun bind(vodEpisodeTeaser: VodEpisodeTeaser) {
        imageView.setImageURI(vodEpisodeTeaser.description)
        titleView.text = vodEpisodeTeaser.title
        subtitleView.text = vodEpisodeTeaser.subtitle
        setLocked(vodEpisodeTeaser.isHighlighted)
        setProgress(vodEpisodeTeaser.progress)
        setLogoUrl(vodEpisodeTeaser.label)
        setRibbonText(vodEpisodeTeaser.contentInfo)
        setClickActions(vodEpisodeTeaser.actionsViewState)
    }

    private fun setLocked(locked: Boolean) {
        lockView.visibility = if (locked) View.GONE else View.VISIBLE
        playButton.visibility = if (locked) View.VISIBLE else View.GONE
    }

    private fun setProgress(progress: Float?) {
        if (progress == null) {
            // INVISIBLE rather than GONE keeps the bar's space, so the card layout does not shift
            // between episodes with and without progress.
            progressView.visibility = View.INVISIBLE
        } else {
            // Progress is treated as a fraction of max: 0.25 with max 100 gives 25, and toInt
            // truncates, so 0.999 gives 99.
            val progressValue = progress * progressView.max
            progressView.progress = progressValue.toInt()

            progressView.visibility = View.VISIBLE
        }
    }

    private fun setLogoUrl(logoUrl: String?) {
        // An empty URL hides the logo but is still passed to setImageURI; null skips the load and
        // leaves the hidden view's previous image.
        val visibility = !logoUrl.isNullOrEmpty()
        logoView.visibility = if (visibility) View.VISIBLE else View.GONE
        logoUrl?.let { logoView.setImageURI(it) }
    }

    private fun setRibbonText(vodContentInfo: VodContentInfo?) {
        val text = vodContentInfo?.text
        // Blank text such as spaces counts as absent but is still assigned; the ribbon then goes
        // INVISIBLE and keeps its space.
        val isVisible = !text.isNullOrBlank()
        ribbonView.text = text

        ribbonView.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
    }

    private fun setClickActions(actionsViewState: ActionsViewState) {
        // The whole card opens the secondary action for every episode.
        itemView.setOnClickListener { trackingListener?.onActionWithTracking(actionsViewState.secondaryAction, trackingObject) }

        // The play button gets a listener only for PlayVodEpisode. Otherwise its listener is
        // cleared.
        if (actionsViewState.primaryAction is PlayVodEpisode) {
            playButton.setOnClickListener {
                trackingListener?.onActionWithTracking(actionsViewState.primaryAction, trackingObject)
            }
        } else {
            // Clearing matters on reuse: without it the button would keep the previous episode's
            // playback listener.
            playButton.setOnClickListener(null)
        }
    }
}
