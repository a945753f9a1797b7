package com.lanvonex.core.component.player

/**
 * Live and seekable, while playing stays false and label null.
 */
object SeekableStatus : PlayerStatus(isLive = true, isSeekable = true)
