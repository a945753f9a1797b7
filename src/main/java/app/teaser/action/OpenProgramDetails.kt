/*
 * Action that opens program details by programId and cid; teaserId may be null.
 */
package app.teaser.action

internal data class OpenProgramDetails(val programId:Long,val cid:String,val teaserId:String?):
Action()
