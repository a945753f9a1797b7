package com.lanvonex.mobile.components.mediaplayer

/**
 * The user moved the seek bar to progress.
 */
class ProgressChanged(val progress: Int) : PlayerState()
