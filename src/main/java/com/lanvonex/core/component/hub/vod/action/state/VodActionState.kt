/*
 * Chooses the primary action a movie screen shows. Callers may set an override with forceState,
 * then call updateState with the current view state and movie, and read the result from state,
 * which starts as BOOKMARK. Nothing clears a forced value, so once set it wins on every later
 * update.
 */
package com.lanvonex.core.component.hub.vod.action.state

import com.lanvonex.core.component.hub.vod.action.ActionType
import com.lanvonex.core.model.VodMovie

class VodActionState {
    var state = ActionType.BOOKMARK
        private set

    /**
     * PLAY and TRAILER pass through, BOOKMARK stays BOOKMARK, and every other type becomes
     * META_LAYER.
     */
    private fun sanitizeState(actionState: ActionType): ActionType = when (actionState) {
        ActionType.PLAY, ActionType.TRAILER, ActionType.BOOKMARK -> when (actionState) {
            ActionType.PLAY, ActionType.TRAILER -> actionState
            else -> ActionType.BOOKMARK
        }
        else -> ActionType.META_LAYER
    }

    private var forcedState: ActionType? = null

    fun forceState(state: ActionType) {
        forcedState = state
    }

    /**
     * Forced values skip sanitizeState, so e.g. BUY or RENT can reach state only through
     * forceState.
     */
    fun updateState(vodMovieViewState: VodMovieViewState, vodMovie: VodMovie) {
        val forcedValue = forcedState
        if (forcedValue == null) {
            // If neither condition holds, the state falls back to BOOKMARK before sanitizing.
            when {
                vodMovieViewState.canPlay() -> state = ActionType.PLAY
                // A trailer needs both the view state's permission and a token on the movie; PLAY
                // wins when both apply.
                vodMovieViewState.canShowTrailer() && vodMovie.trailerToken != null -> state = ActionType.TRAILER
                else -> state = ActionType.BOOKMARK
            }
            state = sanitizeState(state)
        } else {
            // force a given action type
            state = forcedValue
        }
    }
}
