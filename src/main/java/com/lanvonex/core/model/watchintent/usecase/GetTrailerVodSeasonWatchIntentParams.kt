/*
 * Input for the season trailer use case, naming series and season.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetTrailerVodSeasonWatchIntentParams(val seriesId: String, val seasonId: String,
                                           val startPositionAfterPadding: Long, val isCastConnect: Boolean)
