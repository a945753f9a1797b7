/*
 * Fetches a series through the VOD service; the season id is passed through unchanged, so a null
 * leaves season_id out of the request.
 */
package com.lanvonex.core.component.hub.vod.presenter

import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.VodSeries

import io.reactivex.Single

class VodSeriesRepository(private val vodZapiInterface: VodZapiService) {

    fun getSeries(seriesId: String, seasonId: String?): Single<VodSeries> = vodZapiInterface.getSeries(seriesId, seasonId)

}
