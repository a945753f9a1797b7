/*
 * Click action for replaying a program, keyed by its program id and channel cid.
 */
package app.series.info.episode

data class PlayReplay(val programId: Long, val cid: String) : ClickAction()
