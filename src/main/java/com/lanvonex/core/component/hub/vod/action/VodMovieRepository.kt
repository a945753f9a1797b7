/*
 * Loads a VodMovie by id by delegating to VodZapiService and returning its Single without
 * transforming it.
 */
package com.lanvonex.core.component.hub.vod.action

import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.VodMovie
import io.reactivex.Single

class VodMovieRepository(private val vodZapiInterface: VodZapiService) {

    fun loadMovie(movieId: String): Single<VodMovie> {
        return vodZapiInterface.getMovie(movieId)
    }
}
