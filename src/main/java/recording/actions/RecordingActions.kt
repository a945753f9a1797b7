/*
 * Declares the callbacks a recording screen exposes: lifecycle hooks, loading and empty-state
 * toggles, selection, dialogs, messages and the recording count.
 */
package recording.actions

interface RecordingActions {
    fun showRecordingDetails(position: Int, programId: String, recordingId: Long, referenceLabel : String)
    fun navigateBack()
    fun hideEmptyState()
    fun showEmptyState()
    fun onDestroy()
    fun showLoading()
    fun hideLoading()
    fun clearSelection()
    /**
     * The default body does nothing, so an implementer that does not override it never runs
     * pendingAction.
     */
    fun showConfirmDialog(pendingAction: () -> Unit) {}
    fun showRecordingCount(count: Int)

    fun showMessage(
        message: String,
        duration: Long
    )

    fun dismissDialog()

    fun onStart()
    fun onStop()
    fun onResume()
    fun onPause()
}
