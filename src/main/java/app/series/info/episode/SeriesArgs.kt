package app.series.info.episode

/** The arguments of one series screen: the series, its channel and whether only recorded episodes are listed. */
data class SeriesArgs(val seriesId: Int, val cid: String, val isRecordingsOnly: Boolean)
