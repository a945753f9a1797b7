/*
 * Contract for a view that shows recording status: it receives the state, toggles visibility and
 * takes an icon given as a string resource id.
 */
package com.lanvonex.core.views.live

import app.recording.actions.RecordingState

interface RecordingStatusIconView {
    fun setRecordingViewState(recordingViewState: RecordingState)
    fun show()
    fun hide()
    fun setRecordingStateIconResId(strResId: Int)
}
