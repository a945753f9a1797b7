/*
 * Lists the kinds of action a VOD movie screen can offer.
 */
package com.lanvonex.core.component.hub.vod.action

enum class ActionType {
    PLAY, BOOKMARK, TRAILER, META_LAYER, BUY, RENT
}
