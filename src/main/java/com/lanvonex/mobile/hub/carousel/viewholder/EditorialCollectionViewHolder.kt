/*
 * Shows an EditorialCollectionTeaser as a card with a title, an image loaded from the teaser's
 * description and a fixed left-to-right gradient overlay. The gradient and the optional full width
 * are set once in init, so every item bound to this holder shares them.
 * bind(editorialCollectionTeaser) sets the text and image, then adds a click listener that sends
 * the primary action with the tracking object.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import app.base.ViewIds
import app.hub.teaser.model.EditorialCollectionTeaser
import app.teaser.action.CollectionItemViewHolder
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.util.getColorWithAlpha
import com.lanvonex.mobile.hub.adapter.ItemWidth
import net.appmodule.osnatelTV.R

class EditorialCollectionViewHolder(parent: View, teaserWidth: ItemWidth, collectionTrackingProvider: TeaserTrackingFactory) :
    CollectionItemViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.titleView)
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.imageView)

    init {
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = MATCH_PARENT
        }

        // The start colour is combined with 0.8f and the end colour with 0.2f before the two form
        // the gradient.
        val start = itemView.context.getColorWithAlpha(R.color.b200g_start, ALPHA_START)
        val end = itemView.context.getColorWithAlpha(R.color.b200g_end, ALPHA_END)
        itemView.findViewById<View>(ViewIds.gradientView).background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(start, end)
        )
    }

    /**
     * The no-argument bind does nothing here; all content arrives through
     * bind(editorialCollectionTeaser).
     */
    override fun bind() = Unit

    fun bind(editorialCollectionTeaser: EditorialCollectionTeaser) {
        titleView.text = editorialCollectionTeaser.title
        imageView.setImageURI(editorialCollectionTeaser.description)
        itemView.setOnClickListener {
            listener?.onActionWithTracking(editorialCollectionTeaser.actionsViewState.primaryAction, trackingObject)
        }
    }

    companion object {
        private const val ALPHA_START = 0.8f
        private const val ALPHA_END = 0.2f
    }
}
