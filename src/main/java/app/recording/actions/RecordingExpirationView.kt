package app.recording.actions

/** The recording-expiration label that RecordingPresenter fills in: text, visibility and expired state. */
interface RecordingExpirationView {
    fun setTextVisibility(visibility: Int)
    fun setContainerVisibility(visibility: Int)
    fun isExpirationShown(): Boolean
    fun setExpirationText(text: String)
    fun showExpired()
}
