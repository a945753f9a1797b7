/*
 * Pairs a season view state with its current page fragment, if any.
 */
package com.lanvonex.mobile.trailer.dagger

import com.lanvonex.core.component.hub.vod.series.details.VodSeasonViewState

class SeasonHolder(val seasonViewState: VodSeasonViewState, var fragment: SeasonFragment?)
