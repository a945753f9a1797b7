package com.lanvonex.core.component.hub.vod.action

import com.lanvonex.core.component.hub.vod.zapi.VodZapiService
import com.lanvonex.core.model.VodMovie
import f.a.w

class VodMovieRepository(private val vodZapiInterface: VodZapiService) {

    /**
     * Passes the id straight to getMovie with no caching or mapping.
     */
    fun loadMovie(movieId: String): w<VodMovie> {
        return vodZapiInterface.getMovie(movieId)
    }
}
