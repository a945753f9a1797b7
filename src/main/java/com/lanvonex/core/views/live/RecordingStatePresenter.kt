/*
 * Rebuilds the recording view state whenever the recording data, the live state or the timer
 * changes, and pushes it to the attached view. Each of the three triggers funnels into
 * updateRecordingState, which also decides whether the status icon is shown.
 */
package com.lanvonex.core.views.live

import app.hub.teaser.model.RecordingViewStateData
import app.recording.actions.RecordingActionResolver
import app.recording.actions.RecordingState
import com.lanvonex.android.coremodule.util.RecallTimer

class RecordingStatePresenter
    (simpleTimer: RecallTimer, private val viewStateProvider: RecordingActionResolver) : LiveStatePresenter<RecordingStatusIconView>(simpleTimer) {
    private var recordingState = RecordingViewStateData()

    fun setRecordingState(recordingState: RecordingViewStateData) {
        this.recordingState = recordingState
        updateRecordingState()
    }

    override fun onStateChanged(liveState: LiveState) {
        updateRecordingState()
    }

    override public fun onTick() {
        updateRecordingState()
    }

    private fun updateRecordingState() {
        // When no live window is set, -1 is passed for both the start and end time.
        val viewState: RecordingState = viewStateProvider.getRecordingState(recordingState, getLiveWindow()?.startTime ?: -1,
            getLiveWindow()?.endTime ?: -1, false)
        getView()?.setRecordingViewState(viewState)

        val status = viewState.status
        // The icon is shown only for a non-null status other than NONE; in every other case the
        // view is hidden.
        if (status != null && status != RecordingState.RecordingStatusIcon.NONE) {
            getView()?.setRecordingStateIconResId(status.icon)
            getView()?.show()
        } else {
            getView()?.hide()
        }
    }
}
