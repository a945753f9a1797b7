/*
 * Display contract for recording and series actions: loading state, recording details, dialogs,
 * error and info messages, and one confirmation method per outcome such as canceled, stopped,
 * deleted or undeleted.
 */
package app.recording.actions

import com.lanvonex.core.model.RecordingInfo

interface RecordingsView {

    fun showLoading()

    fun hideProgress()

    fun showRecordingInfo(recording: RecordingInfo?)

    /**
     * Unlike showSeriesDialog, this dialog carries a callback along with its title and message.
     */
    fun showRecordingDialog(
        resTitle: Int,
        message: String,
        listener: () -> Unit
    )

    fun showSeriesDialog(
        title: String,
        message: String,
        listenerText: String
    )

    fun hideRecordingDialog()

    fun showRecordingError(error: Int)

    fun showSeriesError(error: Int)

    fun showSeriesMessage(title: String, message: String, error: Int)

    fun showRecordingMessage(message: String)

    fun showSeriesCanceled()

    fun showSeriesStopped()

    fun showSeriesRecorded()

    fun showRecordingCanceled()

    fun showRecordingStopped()

    fun showRecordingUndeleted()

    fun showRecordingDeleted()

    fun showRecordingConflict(title: String, message: String)

    fun showSeriesConflict(title: String, message: String)

    /**
     * The action is handed over as a function, leaving the view to decide whether and when to
     * invoke it.
     */
    fun showSeriesStopConfirmation(function: () -> Unit)
}
