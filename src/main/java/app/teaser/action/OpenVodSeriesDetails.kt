/*
 * Action that opens VOD series details; vodSeasonId is null when no season is given.
 */
package app.teaser.action

import com.lanvonex.core.model.VodSeries

internal data class OpenVodSeriesDetails(val vodSeries:VodSeries,val vodSeasonId:String?):
Action()
