/*
 * Player state singleton marking that playback is stopped.
 */
package com.lanvonex.mobile.components.mediaplayer

object StoppedState : PlayerState()
