/*
 * Shared progress mode that marks the progress bar as interactive.
 */
package com.lanvonex.core.component.player

object InteractiveProgressMode : ProgressMode(true)
