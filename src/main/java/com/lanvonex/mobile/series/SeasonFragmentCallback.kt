/*
 * Lets a host hear when a season fragment is created and when the season changes.
 */
package com.lanvonex.mobile.series

import com.lanvonex.mobile.hub.series.season.SeriesSeasonFragment

interface SeasonFragmentCallback {
    fun onFragmentCreated(fragment: SeriesSeasonFragment)

    fun onSeasonChanged(seriesFragment: SeriesFragment)
}
