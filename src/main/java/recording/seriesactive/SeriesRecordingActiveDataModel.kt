/*
 * Input per teasable for observeActiveForSeries; a null cid or seriesId yields inactive.
 */
package recording.seriesactive

data class SeriesRecordingActiveDataModel(
        val teasableId: String,
        val cid: String?,
        val seriesId: Int?
)
