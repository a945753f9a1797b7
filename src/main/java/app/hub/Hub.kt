/*
 * Sealed base for hub pages, each carrying a page id, tracking object, optional sub-navigation,
 * integer hub type and title. The companion turns a hub type from 0 to 4 into its matching
 * subclass.
 */
package app.hub

import com.lanvonex.core.tracking.Tracking
import hub.recordings.empty.RecordingsEmptyState

sealed class Hub(
    val pageId: String,
    val trackingObject: Tracking.TrackingObject,
    val subNavigation: RecordingsEmptyState?,
    @HubType val hubType: Int,
    val title: String
) {

    companion object {
        /**
         * Any other hub type makes error() throw IllegalStateException.
         */
        fun create(@HubType hubType: Int, pageId: String, title: String) = when (hubType) {
            0 -> HighlightsPage(pageId, title)
            1 -> RecordingsHubPage(pageId, title)
            2 -> AvodHubPage(pageId, title)
            3 -> HubPage(pageId, title)
            4 -> VodHubPage(pageId, title)
            else -> error("Unknown hub type")
        }
    }
}
