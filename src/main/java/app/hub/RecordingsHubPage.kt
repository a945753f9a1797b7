/*
 * Declares the recordings hub page type, which comes with its own empty state.
 */
package app.hub

import com.lanvonex.core.tracking.Tracking
import hub.recordings.empty.RecordingsEmptyState

/**
 * Passes the recordings tracking screen, the recordings empty state and the value 1 to Hub.
 */
class RecordingsHubPage(
    pageId: String,
    title: String,
) : Hub(pageId, Tracking.Screen.HUB_TYPE_RECORDINGS, RecordingsEmptyState.RECORDINGS, 1, title)
