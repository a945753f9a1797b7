/*
 * Pairs each recordings empty-state variant with resource ids for its title, text, image and
 * button label, plus the action its button triggers.
 */
package hub.recordings.empty

import net.appmodule.osnatelTV.R

enum class RecordingsEmptyState(
    val titleResourceId: Int,
    val textResourceId: Int,
    val imageResourceId: Int,
    val buttonTextResourceId: Int,
    val buttonAction: EmptyStateAction
) {
    RECORDINGS(
        R.string.recordings_hub_empty_state_title,
        R.string.recordings_hub_empty_state_text,
        R.drawable.empty_recordings,
        R.string.recordings_hub_empty_state_button_label,
        EmptyStateAction.OPEN_GUIDE
    ),
    /**
     * Uses its own title and text but shares the image, button label and action with RECORDINGS.
     */
    RECORDINGS_TV(
        R.string.recordings_hub_tv_empty_state_title,
        R.string.recordings_hub_tv_empty_state_text,
        R.drawable.empty_recordings,
        R.string.recordings_hub_empty_state_button_label,
        EmptyStateAction.OPEN_GUIDE
    )
}
