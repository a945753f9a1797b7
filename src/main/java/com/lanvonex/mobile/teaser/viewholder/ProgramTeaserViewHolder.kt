/*
 * Fills a collection row with a ProgramTeaser, driving four live views (progress bar, progress
 * time, thumbnail and recording icon) from the teaser's liveRange. The init block attaches the
 * injected time and recording presenters to their views once per holder, so every later bind
 * reuses them. The no-argument bind() stops the three view presenters, releases the recording
 * listener and hides more-info. bind(programTeaser, ...) then sets each presenter's data and
 * starts it. The isClickableProgram flag selects between two things: what a row tap does, and
 * whether more-info is shown. The more-info click handler is set only once the recording view
 * reports a state.
 */
package com.lanvonex.mobile.teaser.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ViewIds
import app.teaser.action.CollectionItemViewHolder
import app.hub.teaser.model.ProgramTeaser
import hub.tracking.api.TeaserTrackingFactory
import app.recording.actions.RecordingState
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.common_ui.view.setVisible
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.core.views.live.LiveTimeTextPresenter
import com.lanvonex.core.views.live.RecordingStatePresenter
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView

class ProgramTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TeaserTrackingFactory,
    liveProgressTimeViewPresenter: LiveTimeTextPresenter,
    recordingStatusLiveIconViewPresenter: RecordingStatePresenter
) : CollectionItemViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val subTitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)
    private val progressBarView: LiveProgressBarView = itemView.findViewById(ViewIds.itemLiveProgressBarView)
    private val progressTimeView: LiveProgressTimeTextView = itemView.findViewById(ViewIds.itemLiveProgressTimeTextView)
    private val thumbView: LiveThumbImageView = itemView.findViewById(ViewIds.itemLiveThumbImageView)
    private val moreInfoView: TextView = itemView.findViewById(ViewIds.itemMoreInfo)
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)
    private val recordingStatusView: RecordingStatusLiveIconTextView = itemView.findViewById(ViewIds.itemRecordingStatusLiveIcon)
    private val selectedOverlay: FrameLayout = itemView.findViewById(ViewIds.selectedOverlay)

    /**
     * The constructor presenters are stored on the views, and bindProgressTime and
     * bindRecordingStatus read them back through nullable properties.
     */
    init {
        progressTimeView.run {
            this.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        }
        recordingStatusView.run {
            this.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconViewPresenter
        }
    }

    /**
     * This undoes what the three-argument bind starts, including the recording listener whose
     * callback installs the more-info handler.
     */
    override fun bind() {
        thumbView.stopPresenter()
        progressBarView.stopPresenter()
        progressTimeView.stopPresenter()
        recordingStatusView.releaseListener()
        moreInfoView.visibility = View.GONE
    }

    /**
     * When isClickableProgram is true, a tap goes to onProgramTeaserClick and more-info is hidden;
     * when it is false, a tap runs the tracked primary action and more-info is visible.
     */
    fun bind(programTeaser: ProgramTeaser, isSelected: Boolean, isClickableProgram: Boolean) {
        titleView.text = programTeaser.title
        subTitleView.text = programTeaser.subtitle

        bindProgress(programTeaser)
        bindProgressTime(programTeaser)
        bindThumb(programTeaser)

        // The teaser's label is loaded as the logo image URI.
        logoView.setImageURI(programTeaser.label)

        itemView.setOnClickListener {
            if (isClickableProgram) {
                listener?.onProgramTeaserClick(programTeaser)
            } else {
                listener?.onActionWithTracking(programTeaser.actionsViewState.primaryAction, trackingObject)
            }
        }

        bindRecordingStatus(programTeaser)
        // isSelected toggles the overlay on every bind, so a row bound as unselected clears any
        // earlier selection.
        selectedOverlay.setVisible(isSelected)
        moreInfoView.setVisible(!isClickableProgram)
    }

    private fun bindProgress(programTeaser: ProgramTeaser) {
        progressBarView.run {
            // The non-live fraction and the live window are both set before startPresenter.
            liveProgressViewPresenter.setNonLiveProgress(programTeaser.progressFraction)
            liveProgressViewPresenter.setLiveWindow(programTeaser.liveRange)
            startPresenter()
        }
    }

    private fun bindProgressTime(programTeaser: ProgramTeaser) {
        progressTimeView.run {
            // If no presenter is attached, the safe call skips the window, but startPresenter
            // still runs.
            liveProgressTimeViewPresenter?.setLiveWindow(programTeaser.liveRange)
            startPresenter()
        }
    }

    private fun bindThumb(programTeaser: ProgramTeaser) {
        thumbView.run {
            liveThumbImageViewPresenter.setFallbackImageUrl(programTeaser.description)
            // channelUrl is the live image and description is the fallback, both bounded by the
            // same liveRange as the other views.
            liveThumbImageViewPresenter.setLiveImageUrl(programTeaser.channelUrl)
            liveThumbImageViewPresenter.setLiveWindow(programTeaser.liveRange)
            startPresenter()
        }
    }

    private fun bindRecordingStatus(programTeaser: ProgramTeaser) {
        recordingStatusView.run {
            recordingStatusLiveIconViewPresenter?.setRecordingState(programTeaser.recordingViewState)
            recordingStatusLiveIconViewPresenter?.setLiveWindow(programTeaser.liveRange)
            // The more-info handler is replaced on each recording-state change, so
            // onProgramTeaserAction always gets the latest state. Until the first callback, the
            // more-info view has no handler.
            moreInfoView.setOnClickListener(null)
            setRecordingStateListener(object : RecordingStatusLiveIconTextView.RecordingStateListener {
                override fun onRecordingViewStateChanged(recordingViewState: RecordingState) {
                    // The lambda captures this bind's programTeaser together with the reported
                    // state.
                    moreInfoView.setOnClickListener {
                        listener?.onProgramTeaserAction(programTeaser, recordingViewState)
                    }
                }
            })
        }
    }
}
