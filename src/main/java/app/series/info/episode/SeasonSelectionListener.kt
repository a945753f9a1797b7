/*
 * Callback raised when a season is picked or unpicked. It receives the season's number, name,
 * selection flag and tracking object.
 */
package app.series.info.episode

import com.lanvonex.core.tracking.Tracking

interface SeasonSelectionListener {
    fun onSeasonSelected(seasonNo: Int, seasonName: String,
                         isSelected: Boolean,
                         trackingObject: Tracking.TrackingObject)
}
