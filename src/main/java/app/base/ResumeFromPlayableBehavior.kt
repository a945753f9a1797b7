/*
 * Resume outcome carrying the rebuilt playable to start playback from.
 */
package app.base

import app.player.source.Playable

data class ResumeFromPlayableBehavior(val playable: Playable) : ResumeBehavior()
