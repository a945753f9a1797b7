/*
 * Immutable screen state for a series. In SeriesStateLoader's path, currentSeason may be -1, and
 * seasonViewStates ends with the -1 entry.
 */
package app.series.info.episode

data class SeriesViewState(
    val seriesId: Int,
    val cid: String,
    val channelLogoUri: String?,
    val title: String?,
    val imageUri: String?,
    val seriesRecordingEnabled: Boolean,
    val currentSeason: Int,
    val seasonViewStates: List<SeasonViewState>,
    val channelTitle: String?,
    val seriesRecordingEligible: Boolean
)
