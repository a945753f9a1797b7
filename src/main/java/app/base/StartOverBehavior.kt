/*
 * Resume outcome that discards cached playback, after a recent login or expiry.
 */
package app.base

object StartOverBehavior : ResumeBehavior()
