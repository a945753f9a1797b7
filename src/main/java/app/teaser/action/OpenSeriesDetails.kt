/*
 * Action that opens series details by seriesId and cid, with a recordingsOnly flag.
 */
package app.teaser.action

internal data class OpenSeriesDetails(val seriesId:Int,val cid:String,val recordingsOnly:Boolean):
Action()
