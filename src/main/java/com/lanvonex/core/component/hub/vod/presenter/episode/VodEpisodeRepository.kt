/*
 * Fetches one episode by id through the VOD service and returns the service's Single as it is.
 */
package com.lanvonex.core.component.hub.vod.presenter.episode

import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.VodEpisode

import io.reactivex.Single

class VodEpisodeRepository(private val vodZapiInterface: VodZapiService) {

    fun getEpisode(episodeId: String): Single<VodEpisode> = vodZapiInterface.getEpisode(episodeId)

}
