/*
 * Fills a carousel card for a VOD series from a VodSeriesTeaser. bind sets the title, image, a
 * pluralised seasons line, an optional ribbon and a logo, then makes the whole card send the
 * primary action. The child views are found once in the constructor, and the init block widens the
 * card only for MATCH_PARENT. That block needs itemView to already have layout params.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.VodSeriesTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.mobile.hub.adapter.ItemWidth
import net.appmodule.osnatelTV.R

class VodSeriesTeaserHolder(
    parent: View,
    teaserWidth: ItemWidth,
    collectionTrackingProvider: TeaserTrackingFactory
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    init {
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.brandLogo)
    private val titleView: TextView = itemView.findViewById(ViewIds.seriesTitle)
    private val seriesImage: SimpleDraweeView = itemView.findViewById(ViewIds.seriesImage)
    private val seasonsText: TextView = itemView.findViewById(ViewIds.seasons)
    private val ribbonView: TextView = itemView.findViewById(ViewIds.ribbon)

    fun bind(vodSeriesTeaser: VodSeriesTeaser) {
        titleView.text = vodSeriesTeaser.title
        seriesImage.setImageURI(vodSeriesTeaser.description)
        // vodSeriesTeaser.index is passed twice: once as the quantity that picks the plural form,
        // and once as the format argument shown in the text.
        seasonsText.text =
            itemView.resources.getQuantityString(R.plurals.seasons, vodSeriesTeaser.index, vodSeriesTeaser.index)
        setRibbonText(vodSeriesTeaser.subtitle4)
        setLogoImage(vodSeriesTeaser.label)
        // Unlike the movie and episode cards, a tap on the card sends the primary action. There is
        // no separate play button. A null listener ignores the tap.
        itemView.setOnClickListener {
            listener?.onActionWithTracking(vodSeriesTeaser.actionsViewState.primaryAction, trackingObject)
        }
    }

    private fun setLogoImage(logoImageUrl: String?) {
        // The logo is hidden for null or empty values. A null value skips loading, so the hidden
        // view keeps its previous image.
        logoView.isVisible = !logoImageUrl.isNullOrEmpty()
        logoImageUrl?.let {
            logoView.setImageURI(it)
        }
    }

    private fun setRibbonText(ribbonText: String?) {
        ribbonView.text = ribbonText
        // The text is always assigned, but the ribbon shows only when that text has a
        // non-whitespace character.
        ribbonView.isVisible = !ribbonText.isNullOrBlank()
    }

    override fun bind() {}
}
