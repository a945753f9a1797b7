/*
 * Shows an ad-supported video teaser in the marquee pager. bind fills in the title, subtitle,
 * image, brand logo, a duration in whole minutes and an optional action badge. These go into views
 * that are looked up once at construction. It then wires two click targets: the play button sends
 * the secondary action and the whole card sends the primary action. Both go through the
 * trackingListener the adapter sets before binding, with a tracking object for the holder's
 * current position. unbind does nothing, so the handlers stay until the next bind replaces them.
 */
package com.lanvonex.mobile.content.type

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import app.hub.teaser.model.AvodTeaser
import hub.vod.teaser.actions.ActionsViewState
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.getColorCompat
import net.appmodule.osnatelTV.R

class AvodTeaserViewHolder(
    parent: ViewGroup,
    private val dateFormatHelper: ProgramDateFormatter,
    collectionTrackingProvider: TeaserTrackingFactory
) : TeaserViewHolder(parent, R.layout.marquee_avod_item_view_holder, collectionTrackingProvider) {

    private val title: TextView = itemView.findViewById(com.lanvonex.core.R.id.title)
    private val subtitle: TextView = itemView.findViewById(com.lanvonex.core.R.id.subtitle)
    private val playView: View = itemView.findViewById(com.lanvonex.core.R.id.playButton)
    private val imageView: SimpleDraweeView = itemView.findViewById(com.lanvonex.core.R.id.image)
    private val badgeView: TextView = itemView.findViewById(com.lanvonex.core.R.id.badge)
    private val durationTimeView: TextView = itemView.findViewById(com.lanvonex.core.R.id.duration)
    private val brandLogoView: SimpleDraweeView = itemView.findViewById(com.lanvonex.core.R.id.brandLogo)

    fun bind(avodTeaser: AvodTeaser) {
        title.text = avodTeaser.title
        imageView.setImageURI(avodTeaser.description)
        brandLogoView.setImageURI(avodTeaser.altLogoUrl)
        subtitle.text = avodTeaser.subtitle
        // GONE rather than INVISIBLE, so a missing subtitle takes no space in the layout.
        subtitle.visibility = if (avodTeaser.subtitle == null) View.GONE else View.VISIBLE

        bindDuration(avodTeaser.avodVideo.durationInSec)

        updateBadge(avodTeaser.actionsViewState)

        playView.setOnClickListener {
            // A null listener, as after the adapter recycles this holder, makes the click do
            // nothing.
            trackingListener?.onActionWithTracking(
                avodTeaser.actionsViewState.secondaryAction,
                trackingObject
            )
        }

        itemView.setOnClickListener {
            trackingListener?.onActionWithTracking(
                avodTeaser.actionsViewState.primaryAction,
                trackingObject
            )
        }
    }

    /**
     * The badge is hidden when there is no view state or the state has no icon. Otherwise the
     * highlighted flag picks one of two background and text-colour pairs.
     */
    private fun updateBadge(viewState: ActionsViewState?) {
        val actionIcon = viewState?.actionIcon
        if (viewState == null || actionIcon == null) {
            badgeView.visibility = View.GONE
        } else {
            badgeView.setText(actionIcon)
            if (viewState.actionIconHighlighted) {
                badgeView.setBackgroundResource(R.drawable.button_oval_background)
                badgeView.setTextColor(badgeView.context.getColorCompat(R.color.t100))
            } else {
                badgeView.setBackgroundResource(R.drawable.button_oval_s100_background)
                badgeView.setTextColor(badgeView.context.getColorCompat(R.color.white))
            }
            badgeView.visibility = View.VISIBLE
        }
    }

    private fun bindDuration(durationInSec: Long) {
        // Integer division drops the leftover seconds: 150 s gives 2 minutes, and anything under
        // 60 s gives 0.
        val minutes = durationInSec / 60
        durationTimeView.text = dateFormatHelper.formatShortDuration(minutes)
    }

    override fun unbind() {
    }
}
