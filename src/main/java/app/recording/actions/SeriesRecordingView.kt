/*
 * Lets a presenter show, hide, label and set the icon of a series-recording button.
 */
package app.recording.actions

interface SeriesRecordingView {

    fun hideSeriesButton()

    fun showSeriesButton()

    fun setSeriesButtonText(seriesIcon: Int)

    fun setSeriesButtonIcon(seriesIcon: Int)

}
