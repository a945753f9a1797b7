/*
 * Action that opens a VOD episode addressed by its series, season and episode ids.
 */
package app.teaser.action

internal data class OpenVodEpisode(val vodSeriesId:String,val vodSeasonId:String,val vodEpisodeId:String):
Action()
