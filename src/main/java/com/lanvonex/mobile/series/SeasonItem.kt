/*
 * Pairs a season's view state with the fragment showing it, or null if there is none.
 */
package com.lanvonex.mobile.series

import app.series.info.episode.SeasonViewState
import com.lanvonex.mobile.hub.series.season.SeriesSeasonFragment

class SeasonItem(val seasonViewState: SeasonViewState, var fragment: SeriesSeasonFragment?)
