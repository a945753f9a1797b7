/*
 * Sealed base of player statuses, holding live, seekable and playing flags and an optional label.
 */
package com.lanvonex.core.component.player

sealed class PlayerStatus(val isLive: Boolean, val isSeekable: Boolean = false, val playing: Boolean = false, val label: String? = null)
