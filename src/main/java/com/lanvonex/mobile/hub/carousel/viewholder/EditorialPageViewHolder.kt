/*
 * Renders an EditorialPageTeaser card the same way as the collection card: title text, an image
 * whose URI is the teaser's description, and a gradient view painted in init. The constructor
 * fixes the width and the gradient once per holder. bind(editorialPageTeaser) only swaps the
 * content and replaces the click listener, which passes the primary action and the tracking object
 * to the listener when one is set.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import app.base.ViewIds
import app.hub.teaser.model.EditorialPageTeaser
import app.teaser.action.CollectionItemViewHolder
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.util.getColorWithAlpha
import com.lanvonex.mobile.hub.adapter.ItemWidth
import net.appmodule.osnatelTV.R

class EditorialPageViewHolder(parent: View, teaserWidth: ItemWidth, collectionTrackingProvider: TeaserTrackingFactory) :
    CollectionItemViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.titleView)
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.imageView)

    init {
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = MATCH_PARENT
        }

        // Both colours come from the b200g pair, with ALPHA_START for the left edge and ALPHA_END
        // for the right.
        val start = itemView.context.getColorWithAlpha(R.color.b200g_start, ALPHA_START)
        val end = itemView.context.getColorWithAlpha(R.color.b200g_end, ALPHA_END)
        itemView.findViewById<View>(ViewIds.gradientView).background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(start, end)
        )
    }

    /**
     * Does nothing; content is set only by the typed bind.
     */
    override fun bind() = Unit

    fun bind(editorialPageTeaser: EditorialPageTeaser) {
        titleView.text = editorialPageTeaser.title
        imageView.setImageURI(editorialPageTeaser.description)
        itemView.setOnClickListener {
            listener?.onActionWithTracking(editorialPageTeaser.actionsViewState.primaryAction, trackingObject)
        }
    }

    companion object {
        private const val ALPHA_START = 0.8f
        private const val ALPHA_END = 0.2f
    }
}
