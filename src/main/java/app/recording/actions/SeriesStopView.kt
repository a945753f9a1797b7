/*
 * Lets a presenter show or hide a stop-series button, set its text and show an error message.
 */
package app.recording.actions

interface SeriesStopView {
    fun showStopError(message: String)

    fun setStopButtonText(stringSeries: Int)

    fun hideStopButton()

    fun showStopButton()
}
