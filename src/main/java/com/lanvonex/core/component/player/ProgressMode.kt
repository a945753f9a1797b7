package com.lanvonex.core.component.player

/**
 * interactive decides whether ProgressControl enables seeking and shows the filled thumb.
 */
sealed class ProgressMode(val interactive: Boolean)
