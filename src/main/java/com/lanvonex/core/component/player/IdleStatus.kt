/*
 * Single shared player status that is not live, not seekable and not playing.
 */
package com.lanvonex.core.component.player

object IdleStatus : PlayerStatus(isLive = false)
