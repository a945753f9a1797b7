/*
 * Renders a program teaser card with image, channel logo, optional subtitle, lock overlay, live
 * time label, progress bar, action badge and recording status. The time and recording presenters
 * are injected once and reused; each bind feeds them the teaser's live window and states and
 * starts the time and bar presenters, which unbind stops. bindBadge decides whether the badge
 * shows and passes that to bindRecordingStatus, whose listener reveals the more-info entry only
 * when there is no badge. Taps reach the tracking listener: the card sends the primary action, or
 * the secondary one for recording-only teasers, and the info view sends the secondary action.
 */
package com.lanvonex.mobile.content.type

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.teaser.action.Action
import app.hub.teaser.model.ProgramTeaser
import hub.tracking.api.TeaserTrackingFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindView
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.views.live.LiveProgress
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import net.appmodule.osnatelTV.R

class ProgramViewHolder(
    parent: ViewGroup,
    liveProgressTimeViewPresenter: LiveTimeTextPresenter,
    recordingStatusLiveIconViewPresenter: RecordingStatePresenter,
    collectionTrackingProvider: TeaserTrackingFactory
) : TeaserViewHolder(parent, R.layout.marquee_program_item_view_holder, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.title)

    private val subtitleView: TextView = itemView.findViewById(ViewIds.subtitle)

    private val liveProgressTimeView: LiveProgressTimeTextView = itemView.findViewById(ViewIds.liveProgressTimeTextView)

    private val infoView: View = itemView.findViewById(ViewIds.info)

    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.image)

    private val moreInfoView: TextView = itemView.findViewById(ViewIds.moreInfo)

    private val badgeView: TextView = itemView.findViewById(ViewIds.badge)

    private val recordingStatusView: RecordingStatusLiveIconTextView = itemView.findViewById(ViewIds.recordingStatusLiveIconTextView)

    private val channelLogoView: SimpleDraweeView = itemView.findViewById(ViewIds.channelLogo)

    private val liveProgressBarView: LiveProgressBarView = itemView.findViewById(ViewIds.itemLiveProgressBarView)

    private val lockView by bindView<View>(R.id.lockView)

    /**
     * Set once per holder; the bind helpers reach these presenters through the same properties
     * with safe calls.
     */
    init {
        liveProgressTimeView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        recordingStatusView.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconViewPresenter
    }

    /**
     * Pairs with bind, which starts the time and progress bar presenters and sets the recording listener.
     */
    override fun unbind() {
        liveProgressTimeView.stopPresenter()
        liveProgressBarView.stopPresenter()
        recordingStatusView.releaseListener()
    }

    fun bind(programTeaser: ProgramTeaser) {
        titleView.text = programTeaser.title
        imageView.setImageURI(programTeaser.description)
        // The lock overlay shows only when the program is not available.
        lockView.visibility = if (programTeaser.isAvailable) View.GONE else View.VISIBLE
        channelLogoView.setImageURI(programTeaser.label)
        subtitleView.text = programTeaser.subtitle
        subtitleView.visibility = if (programTeaser.subtitle == null) View.GONE else View.VISIBLE

        bindLiveProgress(programTeaser.liveRange)
        bindBadge(programTeaser)
        bindLiveProgressBar(programTeaser)
        bindClick(programTeaser)

        infoView.setOnClickListener { trackingListener?.onActionWithTracking(programTeaser.actionsViewState.secondaryAction, trackingObject) }
    }

    private fun bindLiveProgress(liveProgress: LiveProgress?) {
        // If no presenter is attached the window is skipped, but the presenter is still asked to
        // start.
        liveProgressTimeView.liveProgressTimeViewPresenter?.setLiveWindow(liveProgress)
        liveProgressTimeView.startPresenter()
    }

    private fun bindBadge(programTeaser: ProgramTeaser) {
        // Example: a teaser whose only enabled action is recording gets no badge icon, so the
        // badge is GONE and the recording view is told GONE, which lets the more-info entry
        // appear.
        val badgeIcon = if (programTeaser.actionsViewState.isOnlyRecordingActionEnable) {
            null
        } else {
            programTeaser.actionsViewState.actionIcon
        }
        val isBadgeVisible = badgeIcon != null
        if (badgeIcon != null) {
            // The icon value is converted to Int and used as a string resource id through
            // TextView.setText(int).
            badgeView.setText(badgeIcon.toInt())

            // Highlighted badges use the default oval with t100 text; the others use the s100 oval
            // with white text.
            if (programTeaser.actionsViewState.actionIconHighlighted) {
                badgeView.setBackgroundResource(R.drawable.button_oval_background)
                badgeView.setTextColor(badgeView.context.getColorCompat(R.color.t100))
            } else {
                badgeView.setBackgroundResource(R.drawable.button_oval_s100_background)
                badgeView.setTextColor(badgeView.context.getColorCompat(R.color.white))
            }
        }
        badgeView.visibility = if (isBadgeVisible) View.VISIBLE else View.GONE

        // The same decision is passed on as a View visibility constant so the recording listener
        // can react to it.
        bindRecordingStatus(programTeaser, if (isBadgeVisible) View.VISIBLE else View.GONE)
    }

    private fun bindLiveProgressBar(programTeaser: ProgramTeaser) {
        // Both values are set before the presenter starts, so it begins from this teaser's window
        // and fraction.
        liveProgressBarView.liveProgressViewPresenter.setLiveWindow(programTeaser.liveRange)
        liveProgressBarView.liveProgressViewPresenter.setNonLiveProgress(programTeaser.progressFraction)
        liveProgressBarView.startPresenter()
    }

    private fun bindClick(programTeaser: ProgramTeaser) {
        when {
            programTeaser.actionsViewState.isOnlyRecordingActionEnable -> bindCardClick(programTeaser.actionsViewState.secondaryAction)
            else -> itemView.setOnClickListener {
                trackingListener?.onActionWithTracking(
                    programTeaser.actionsViewState.primaryAction,
                    trackingObject
                )
            }
        }
    }

    private fun bindCardClick(action: Action) {
        itemView.setOnClickListener { trackingListener?.onActionWithTracking(action, trackingObject) }
    }

    /**
     * The listener captures this visibility argument, so the outcome changes only when a later
     * bind registers a new listener.
     */
    private fun bindRecordingStatus(programTeaser: ProgramTeaser, libraryIconVisibility: Int) {
        recordingStatusView.recordingStatusLiveIconViewPresenter?.setRecordingState(programTeaser.recordingViewState)
        recordingStatusView.recordingStatusLiveIconViewPresenter?.setLiveWindow(programTeaser.liveRange)
        // The more-info entry is only offered while no badge is shown.
        recordingStatusView.setRecordingStateListener { recordingViewState ->
            if (libraryIconVisibility == View.GONE) {
                // moreInfoView changes only inside this callback, so its visibility updates only
                // when the recording view reports a state.
                moreInfoView.visibility = View.VISIBLE
                moreInfoView.setOnClickListener {
                    trackingListener?.onProgramTeaserAction(programTeaser, recordingViewState)
                }
            } else {
                moreInfoView.visibility = View.GONE
            }
        }
    }
}
