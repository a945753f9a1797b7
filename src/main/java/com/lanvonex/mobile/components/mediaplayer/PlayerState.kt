/*
 * Sealed root type for the player states declared beside it.
 */
package com.lanvonex.mobile.components.mediaplayer

sealed class PlayerState
