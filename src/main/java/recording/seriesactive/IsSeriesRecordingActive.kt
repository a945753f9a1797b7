package recording.seriesactive

/**
 * This class holds the series recording active state for a particular teasableId
 */
data class IsSeriesRecordingActive(
        val teasableId: String,
        val isSeriesRecordingActive: Boolean = false
)
