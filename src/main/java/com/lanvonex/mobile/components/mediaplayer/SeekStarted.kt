package com.lanvonex.mobile.components.mediaplayer

/**
 * The user started dragging the seek bar.
 */
class SeekStarted : PlayerState()
