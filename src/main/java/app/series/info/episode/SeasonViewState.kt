/*
 * Pairs a season's number with the name shown for it.
 */
package app.series.info.episode

data class SeasonViewState(
    val seasonNo: Int,
    val seasonName: String
)
