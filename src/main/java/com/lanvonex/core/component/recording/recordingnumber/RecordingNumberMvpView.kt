/*
 * Receives each view state the presenter builds from recording or storage data.
 */
package com.lanvonex.core.component.recording.recordingnumber

interface RecordingNumberMvpView {
    fun setViewState(recordingNumberViewState: RecordingNumberViewState)
}
