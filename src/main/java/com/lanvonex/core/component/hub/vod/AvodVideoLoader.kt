package com.lanvonex.core.component.hub.vod

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.service.zapi.SessionRepository
import f.a.w

class AvodVideoLoader(private val zapiClientV2: SessionRepository) {
    /**
     * Passes the token straight to getAvodVideo with no caching or mapping.
     */
    fun loadAvodVideo(token: String): w<AvodVideo> {
        return zapiClientV2.getAvodVideo(token)
    }
}
