/*
 * Immutable hub page state in which only contentId is required; every other field defaults to
 * null, an empty list or false.
 */
package app.hub

import com.lanvonex.core.component.hub.item.HubItemViewState

data class HubPageViewState(
    val contentId: String,
    val title: String? = null,
    val hubItemViewStates: List<HubItemViewState> = emptyList(),
    val subNavigationPublicId: String? = null,
    val displayEmptyState: Boolean = false,
    val numberOfRecordingsEnabled: Boolean = false
)
