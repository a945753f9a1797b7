/*
 * Lets a presenter set a recording button's icon, text, visibility and activated state, or hide
 * it.
 */
package app.recording.actions

interface RecordingButtonView {

    fun setRecordingButtonIconFont(recordingIcon: Int)

    fun setRecordingButtonVisibility(visibility: Int)

    fun setRecordingButtonActivated(activated: Boolean)

    fun setRecordingButtonText(recordingString: Int)

    fun hideRecordingButton()
}
