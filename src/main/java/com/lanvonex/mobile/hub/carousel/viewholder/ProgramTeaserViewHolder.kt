/*
 * Fills a program card whose live parts are each driven by a presenter: a progress bar, a
 * progress-time label, a thumbnail and a recording-status icon. bind(programTeaser) sets up each
 * presenter with this teaser's live window and then starts it. The no-argument bind() stops those
 * presenters and releases the recording listener, undoing what the other bind started. With
 * hideActions set, the card and its lower container both report a plain teaser click. Otherwise
 * the card fires the primary action and the lower container the secondary one, and the more-info
 * label reports the latest recording state.
 */
package com.lanvonex.mobile.hub.carousel.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.teaser.action.ShowMoreInfo
import app.hub.teaser.model.ProgramTeaser
import hub.vod.teaser.actions.ActionsViewState
import hub.tracking.api.TeaserTrackingFactory
import app.recording.actions.RecordingState
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindView
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import com.lanvonex.mobile.hub.adapter.ItemWidth
import net.appmodule.osnatelTV.R

class ProgramTeaserViewHolder(
    parent: View,
    teaserWidth: ItemWidth,
    collectionTrackingProvider: TeaserTrackingFactory,
    liveProgressTimeViewPresenter: LiveTimeTextPresenter,
    recordingStatusLiveIconViewPresenter: RecordingStatePresenter
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {
    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)
    private val progressBarView: LiveProgressBarView = itemView.findViewById(ViewIds.itemLiveProgressBarView)
    private val progressTimeView: LiveProgressTimeTextView = itemView.findViewById(ViewIds.itemLiveProgressTimeTextView)
    private val lowerCardContainer: ViewGroup = itemView.findViewById<ConstraintLayout>(ViewIds.itemLowerCardContainer)
    private val thumbImageView: LiveThumbImageView = itemView.findViewById(ViewIds.itemLiveThumbImageView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)
    private val playButtonView: TextView = itemView.findViewById(ViewIds.itemPlayButtonTextView)
    private val moreInfoView: TextView = itemView.findViewById(ViewIds.moreInfoTextView)
    private val recordingStatusView: RecordingStatusLiveIconTextView = itemView.findViewById(ViewIds.recordingStatusLiveIconTextView)
    private val selectedOverlay = itemView.findViewById<FrameLayout>(ViewIds.selectedOverlay)
    /**
     * This view comes from the bindView property delegate, while the other views are looked up
     * eagerly with findViewById at construction.
     */
    private val lockView: android.view.View by bindView(R.id.lockView)

    init {
        if (teaserWidth == ItemWidth.MATCH_PARENT) {
            itemView.layoutParams.width = MATCH_PARENT
        }
        // The presenters are handed over once, at construction. Each later bind(programTeaser)
        // only sets them up again and restarts them.
        progressTimeView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        recordingStatusView.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconViewPresenter
    }

    /**
     * Stops the three live presenters and drops the recording-state listener, which reverses the
     * startPresenter calls and the listener set in bind(programTeaser).
     */
    public override fun bind() {
        thumbImageView.stopPresenter()
        progressBarView.stopPresenter()
        progressTimeView.stopPresenter()
        recordingStatusView.releaseListener()
    }

    /**
     * Both flags default to false. isSelected only toggles the overlay. hideActions hides the play
     * button and the more-info label and switches the click handling to onProgramTeaserClick.
     */
    fun bind(programTeaser: ProgramTeaser, isSelected: Boolean = false, hideActions: Boolean = false) {
        titleView.text = programTeaser.title
        subtitleView.text = programTeaser.subtitle
        bindLiveProgress(programTeaser)
        bindLiveProgressTime(programTeaser)
        bindBackground(programTeaser)
        bindThumbImage(programTeaser)
        logoView.setImageURI(programTeaser.label)
        bindRecordingStatus(programTeaser)

        bindButton(programTeaser.actionsViewState, hideActions)
        bindClickListeners(programTeaser, hideActions)
        selectedOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE
        moreInfoView.visibility = if (hideActions.not()) View.VISIBLE else View.GONE
        // The lock shows only for programs that are not available: isAvailable=false gives VISIBLE
        // and true gives GONE.
        lockView.visibility = if (programTeaser.isAvailable) View.GONE else View.VISIBLE
    }

    private fun bindLiveProgress(programTeaser: ProgramTeaser) {
        progressBarView.apply {
            // The live window and the non-live progress fraction are both set before
            // startPresenter, so the presenter starts with this teaser's data.
            liveProgressViewPresenter.setLiveWindow(programTeaser.liveRange)
            liveProgressViewPresenter.setNonLiveProgress(programTeaser.progressFraction)
            startPresenter()
        }
    }

    private fun bindRecordingStatus(programTeaser: ProgramTeaser) {
        recordingStatusView.recordingStatusLiveIconViewPresenter?.setRecordingState(programTeaser.recordingViewState)
        recordingStatusView.recordingStatusLiveIconViewPresenter?.setLiveWindow(programTeaser.liveRange)
        // Each bind installs a new listener. The more-info click handler is only set when the view
        // reports a recording state, so before the first callback the label keeps the handler it
        // already had.
        recordingStatusView.setRecordingStateListener(object : RecordingStatusLiveIconTextView.RecordingStateListener {
            override fun onRecordingViewStateChanged(recordingViewState: RecordingState) {
                moreInfoView.setOnClickListener {
                    listener?.onProgramTeaserAction(programTeaser, recordingViewState)
                }
            }
        })
    }

    private fun bindLiveProgressTime(programTeaser: ProgramTeaser) {
        progressTimeView.apply {
            // This presenter is nullable. Without one, the live window is skipped, but
            // startPresenter still runs.
            liveProgressTimeViewPresenter?.setLiveWindow(programTeaser.liveRange)
            startPresenter()
        }
    }

    private fun bindThumbImage(programTeaser: ProgramTeaser) {
        thumbImageView.apply {
            // The presenter gets a fallback URL from description, a live URL from channelUrl and
            // the live window, all before it is started.
            liveThumbImageViewPresenter.setFallbackImageUrl(programTeaser.description)
            liveThumbImageViewPresenter.setLiveImageUrl(programTeaser.channelUrl)
            liveThumbImageViewPresenter.setLiveWindow(programTeaser.liveRange)
            startPresenter()
        }
    }

    private fun bindBackground(programTeaser: ProgramTeaser) {
        // rank is used as a drawable resource id. When it is null no background call is made, so
        // the container keeps the background it already has.
        programTeaser.rank?.let {
            lowerCardContainer.setBackgroundResource(it)
        }
    }

    private fun bindButton(
        actionsViewState: ActionsViewState,
        hideActions: Boolean
    ) {
        val actionIcon = actionsViewState.actionIcon

        // The button is GONE when actions are hidden or there is no icon. For example,
        // hideActions=false with a non-null icon gives VISIBLE, with the oval/t100 style if
        // actionIconHighlighted is set and the s100/white style if not.
        val visibility = if (hideActions || actionIcon == null) {
            View.GONE
        } else {
            playButtonView.setText(actionIcon)
            if (actionsViewState.actionIconHighlighted) {
                playButtonView.setBackgroundResource(R.drawable.button_oval_background)
                playButtonView.setTextColor(playButtonView.context.getColorCompat(R.color.t100))
            } else {
                playButtonView.setBackgroundResource(R.drawable.button_oval_s100_background)
                playButtonView.setTextColor(playButtonView.context.getColorCompat(R.color.white))
            }
            View.VISIBLE
        }

        playButtonView.visibility = visibility
    }

    private fun bindClickListeners(programTeaser: ProgramTeaser, hideActions: Boolean) {
        if (hideActions) {
            itemView.setOnClickListener {
                listener?.onProgramTeaserClick(programTeaser)
            }
            lowerCardContainer.setOnClickListener {
                listener?.onProgramTeaserClick(programTeaser)
            }
        } else {
            // Copying the property into a local means the lambdas below capture the tracking
            // object as it is at bind time, not as it is at click time.
            val trackingObject = trackingObject

            // A ShowMoreInfo primary action goes to onProgramTeaserAction with that action's
            // recording state. Every other primary action goes through onActionWithTracking.
            when (val primaryAction = programTeaser.actionsViewState.primaryAction) {
                is ShowMoreInfo -> {
                    itemView.setOnClickListener {
                        listener?.onProgramTeaserAction(programTeaser, primaryAction.recordingState)
                    }
                }
                else -> {
                    itemView.setOnClickListener {
                        listener?.onActionWithTracking(programTeaser.actionsViewState.primaryAction, trackingObject)
                    }
                }
            }

            // When actions are shown, the lower container always carries the secondary action,
            // whatever the primary one is.
            lowerCardContainer.setOnClickListener {
                listener?.onActionWithTracking(programTeaser.actionsViewState.secondaryAction, trackingObject)
            }
        }
    }
}
