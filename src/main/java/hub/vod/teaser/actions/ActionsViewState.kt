/*
 * View state for a teaser's action icon, highlight flag and actions; every field defaults to no
 * icon, false or NoAction.
 */
package hub.vod.teaser.actions

import app.teaser.action.Action
import app.teaser.action.NoAction

data class ActionsViewState(
    val actionIcon: Int? = null,
    val actionIconHighlighted: Boolean = false,
    val primaryAction: Action = NoAction,
    val secondaryAction: Action = NoAction,
    val isOnlyRecordingActionEnable: Boolean = false,
    private val recordingAction: Action = NoAction,
    private val defaultAction: Action = NoAction
)
