/*
 * Action that starts recall playback, identified by programId together with cid.
 */
package app.teaser.action

internal data class PlayRecall(val programId:Long,val cid:String):
Action()
